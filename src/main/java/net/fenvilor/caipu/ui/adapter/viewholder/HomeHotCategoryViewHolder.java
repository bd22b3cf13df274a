/*
 * Holds one category name text; the one-argument base constructor is used, so adapterRootView
 * stays null.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class HomeHotCategoryViewHolder extends BaseViewHolder {
    public TextView tvCategoryName;
    public HomeHotCategoryViewHolder(View itemView) {
        super(itemView);
        tvCategoryName=itemView.findViewById(R.id.tvCategoryName);
    }
}
