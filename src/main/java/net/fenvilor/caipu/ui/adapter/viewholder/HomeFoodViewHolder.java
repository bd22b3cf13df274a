/*
 * Holds an image and a name text for a home-screen food row, found by id once; id goes to the base
 * constructor for adapterRootView.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class HomeFoodViewHolder extends BaseViewHolder  {
    public ImageView imageView;
    public TextView tvFoodName;


    public HomeFoodViewHolder(View itemView, int id) {
        super(itemView,id);
        imageView=itemView.findViewById(R.id.ivFoodCategory);
        tvFoodName=itemView.findViewById(R.id.tvFoodName);
    }
}
