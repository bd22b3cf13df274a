/*
 * Shows recommended dishes as rows with a name and an image, built from RecommendCaipu elements.
 * Whole-row taps are reported through the base adapter's item click listener.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.ui.adapter.viewholder.FoodDetailYouLikeViewHolder;
import net.fenvilor.caipu.util.ImageUtil;

public class FoodDetailYouLikeAdapter extends BaseRecyclerAdapter<FoodDetailYouLikeViewHolder> {

    public FoodDetailYouLikeAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_food_detail_youlike;
    }



    @Override
    protected int getAdapterRootId() {
        // A non-zero id makes the base bind step attach a click listener to this view, so row taps
        // reach whatever was passed to setmOnItemClickListener.
        return R.id.adapterRootView;
    }

    @Override
    protected FoodDetailYouLikeViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new FoodDetailYouLikeViewHolder(view,adapterRootViewId);
    }

    @Override
    public void onBindViewHolder(FoodDetailYouLikeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecommendCaipu foodDetailYouLikeVo= (RecommendCaipu) mList.get(position);
        holder.tvName.setText(foodDetailYouLikeVo.caipuName);
        // The image is loaded from imgUrl through ImageUtil, using the adapter's context.
        ImageUtil.display(mContext,holder.ivImage,foodDetailYouLikeVo.imgUrl);
    }
}
