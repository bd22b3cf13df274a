/*
 * Holds a catalog row's name text and left image, found by id once in the row view; resid goes to
 * the base constructor to fill adapterRootView.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class FoodCategoryCateLogViewHolder extends BaseViewHolder {
    public TextView tvCatelogName;
    public ImageView ivLeft;
    public FoodCategoryCateLogViewHolder(View itemView,int resid) {
        super(itemView, resid);
        tvCatelogName=itemView.findViewById(R.id.cateLogName);
        ivLeft=itemView.findViewById(R.id.ivLeft);
    }

}
