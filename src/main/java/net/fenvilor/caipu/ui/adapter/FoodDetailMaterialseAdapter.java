/*
 * Lists a dish's ingredients as key/value rows, reading both strings from the
 * FoodDetailMeaerialseVo at each position. The root id stays at the base default of zero, so rows
 * get no click listener.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.FoodDetailMaterialseViewHolder;
import net.fenvilor.caipu.ui.vo.FoodDetailMeaerialseVo;

public class FoodDetailMaterialseAdapter extends BaseRecyclerAdapter<FoodDetailMaterialseViewHolder> {

    public FoodDetailMaterialseAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_food_detail_materialse;
    }

    @Override
    protected FoodDetailMaterialseViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new FoodDetailMaterialseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FoodDetailMaterialseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast assumes every element loaded into mList is a FoodDetailMeaerialseVo; any other
        // type fails here when the row is bound.
        FoodDetailMeaerialseVo foodDetailMeaerialseVo= (FoodDetailMeaerialseVo) mList.get(position);
        holder.tvMaterialseKey.setText(foodDetailMeaerialseVo.meaerialseKey);
        holder.tvMaterialseValue.setText(foodDetailMeaerialseVo.meaerialseValue);
    }
}
