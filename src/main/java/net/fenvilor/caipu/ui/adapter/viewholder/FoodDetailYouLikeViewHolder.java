/*
 * Looks up the recipe name text and the image of a recommended-recipe row once, so the adapter can
 * fill them on each bind without searching the layout again.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;

/**
 * Recommended-recipe cell with a name and an image. The layout must contain tvName and ivImage,
 * or these fields are null.
 */
public class FoodDetailYouLikeViewHolder extends BaseViewHolder {
    public TextView tvName;
    public ImageView ivImage;

    public FoodDetailYouLikeViewHolder(View itemView, int rootViewId) {
        super(itemView, rootViewId);
        tvName = itemView.findViewById(R.id.tvName);
        ivImage = itemView.findViewById(R.id.ivImage);
    }
}
