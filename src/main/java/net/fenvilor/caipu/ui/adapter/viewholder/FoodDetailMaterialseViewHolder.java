/*
 * Holds a two-text row, a key and its value, found by id once in the row view; the one-argument
 * base constructor leaves adapterRootView null.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class FoodDetailMaterialseViewHolder extends BaseViewHolder {
    public TextView tvMaterialseKey;
    public TextView tvMaterialseValue;

    public FoodDetailMaterialseViewHolder(View itemView) {
        super(itemView);
        tvMaterialseKey=itemView.findViewById(R.id.materialseKey);
        tvMaterialseValue=itemView.findViewById(R.id.materialseValue);
    }
}
