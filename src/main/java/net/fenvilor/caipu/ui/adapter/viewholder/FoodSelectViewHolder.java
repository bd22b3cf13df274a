/*
 * Holds the single selectable name text of a row and passes id up to fill adapterRootView.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class FoodSelectViewHolder extends BaseViewHolder {

    public TextView tvSelectName;
    public FoodSelectViewHolder(View itemView,int id) {
        super(itemView,id);
        tvSelectName=itemView.findViewById(R.id.tvSelectName);
    }
}
