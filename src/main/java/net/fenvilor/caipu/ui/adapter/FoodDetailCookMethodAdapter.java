/*
 * Shows the numbered cooking steps of a dish. Each row's text and image come from the
 * FoodDetailCookMethodVo at that position. No row click handling is set up, because the root id
 * stays at the base default of zero.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.FoodDetailCookMethodViewHolder;
import net.fenvilor.caipu.ui.vo.FoodDetailCookMethodVo;
import net.fenvilor.caipu.util.ImageUtil;

public class FoodDetailCookMethodAdapter extends BaseRecyclerAdapter<FoodDetailCookMethodViewHolder> {

    public FoodDetailCookMethodAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_food_detail_cook_method;
    }

    @Override
    protected FoodDetailCookMethodViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new FoodDetailCookMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodDetailCookMethodViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FoodDetailCookMethodVo foodDetailCookMethodVo= (FoodDetailCookMethodVo) mList.get(position);
        // The number is derived from the zero-based position, so position 0 with text "Chop
        // onions" shows "1.Chop onions".
        holder.tvCookText.setText((position+1)+"."+foodDetailCookMethodVo.cookText);
        ImageUtil.display(mContext,holder.ivCookImage,foodDetailCookMethodVo.cookImage);
    }
}
