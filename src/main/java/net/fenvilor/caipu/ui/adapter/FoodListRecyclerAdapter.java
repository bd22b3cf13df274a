/*
 * Binds dish summary rows from FoodListVo elements: image, name, health tip, and favourite and
 * view counts. Whole-row clicks are enabled through the base adapter's root view id.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.FoodListRecyclerViewHolder;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.ImageUtil;

public class FoodListRecyclerAdapter extends BaseRecyclerAdapter<FoodListRecyclerViewHolder> {
    public FoodListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_foods_list;
    }

    @Override
    protected int getAdapterRootId() {
        // A non-zero id, so the base adapter wires taps on this view to its item click listener
        // with the row position.
        return R.id.adapterRootView;
    }

    @Override
    protected FoodListRecyclerViewHolder newViewHolder(View view, int adapterRootViewId) {
        return new FoodListRecyclerViewHolder(view,adapterRootViewId);
    }

    @Override
    public void onBindViewHolder(FoodListRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FoodListVo vo= (FoodListVo) mList.get(position);
        holder.tvTips.setText(vo.healthTips);
        // Counts are joined to a fixed suffix, so a colleatCount of 12 displays as "12收藏";
        // scanCount follows the same pattern on the next line.
        holder.tvCollectCount.setText(vo.colleatCount+"收藏");
        holder.tvScanCount.setText(vo.scanCount+"浏览");
        holder.tvFoodName.setText(vo.foodName);
        ImageUtil.display(mContext,holder.imageView,vo.imageUrl);
    }
}
