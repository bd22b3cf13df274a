/*
 * Holds one cooking step's text and image, found by id once so binding does not search the row
 * view again.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class FoodDetailCookMethodViewHolder extends BaseViewHolder {
    public TextView tvCookText;
    public ImageView ivCookImage;

    public FoodDetailCookMethodViewHolder(View itemView) {
        super(itemView);
        ivCookImage=itemView.findViewById(R.id.ivCookMethodImage);
        tvCookText=itemView.findViewById(R.id.tvCookMethodText);
    }
    /**
     * This constructor only fills adapterRootView; tvCookText and ivCookImage stay null, so code
     * that binds step text or image needs the one-argument constructor.
     */
    public FoodDetailCookMethodViewHolder(View itemView,int rootViewId) {
        super(itemView, rootViewId);

    }

}
