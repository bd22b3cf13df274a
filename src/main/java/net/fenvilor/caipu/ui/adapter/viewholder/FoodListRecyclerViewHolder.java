/*
 * Holds the views of one food list row (image, name, scan count, collect count and tips), each
 * looked up once in the row view so binding can set them directly; resid goes to the base
 * constructor to fill adapterRootView.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class FoodListRecyclerViewHolder extends BaseViewHolder {
 public ImageView imageView;
 public TextView tvFoodName;
 public TextView tvScanCount;
 public TextView tvCollectCount;
 public TextView tvTips;
    public FoodListRecyclerViewHolder(View itemView, int resid) {
        super(itemView,resid);
        imageView=itemView.findViewById(R.id.image);
        tvFoodName=itemView.findViewById(R.id.foodName);
        tvScanCount=itemView.findViewById(R.id.scanCount);
        tvCollectCount=itemView.findViewById(R.id.collectCount);
        tvTips=itemView.findViewById(R.id.tips);
    }

}
