/*
 * Shows the same dish rows as FoodListRecyclerAdapter, on a layout with separate main and delete
 * views. Tapping main opens the dish detail screen. Tapping delete tells an optional
 * OnDataDeleteListener which entry went, then drops the row from mList and animates its removal.
 * The holder is an inner class, so its click handler reads the adapter's mList, mContext and
 * listener directly.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.BaseViewHolder;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.listener.OnDataDeleteListener;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.ImageUtil;

public class FoodListSwipeRecyclerAdapter extends BaseRecyclerAdapter<FoodListSwipeRecyclerAdapter.FoodListRecyclerSwipeViewHolder> {

    /**
     * Optional; when it is null, a delete still removes the row locally but no one is notified.
     */
    private OnDataDeleteListener dataDeleteListener;

    public void setDataDeleteListener(OnDataDeleteListener dataDeleteListener) {
        this.dataDeleteListener = dataDeleteListener;
    }

    public FoodListSwipeRecyclerAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_foods_list_swipe_delet;
    }

    @Override
    protected int getAdapterRootId() {
        return R.id.adapterRootView;
    }

    @Override
    protected FoodListRecyclerSwipeViewHolder newViewHolder(View view, int adapterRootViewId) {
        return new FoodListRecyclerSwipeViewHolder(view, adapterRootViewId);
    }

    @Override
    public void onBindViewHolder(FoodListRecyclerSwipeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FoodListVo vo = (FoodListVo) mList.get(position);
        holder.tvTips.setText(vo.healthTips);
        holder.tvCollectCount.setText(vo.colleatCount + "收藏");
        holder.tvScanCount.setText(vo.scanCount + "浏览");
        holder.tvFoodName.setText(vo.foodName);
        ImageUtil.display(mContext, holder.imageView, vo.imageUrl);
    }

    /**
     * Handles taps on the main and delete views itself. The base adapter separately attaches its
     * item click listener to the root view found through rootViewId.
     */
    public class FoodListRecyclerSwipeViewHolder extends BaseViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView tvFoodName;
        public TextView tvScanCount;
        public TextView tvCollectCount;
        public TextView tvTips;

        public FoodListRecyclerSwipeViewHolder(View itemView, int rootViewId) {
            super(itemView, rootViewId);
            imageView = itemView.findViewById(R.id.image);
            tvFoodName = itemView.findViewById(R.id.foodName);
            tvScanCount = itemView.findViewById(R.id.scanCount);
            tvCollectCount = itemView.findViewById(R.id.collectCount);
            tvTips = itemView.findViewById(R.id.tips);
            View main=itemView.findViewById(R.id.main);
            main.setOnClickListener(this);
            View delete=itemView.findViewById(R.id.delete);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the current adapter position rather than the one captured at bind time, so the
            // index stays correct after earlier rows were removed with notifyItemRemoved.
            int pos=getAdapterPosition();
            // NO_POSITION while the row is being removed: a second tap on it does nothing.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            switch(view.getId()){
                case R.id.main:
//                    点击进入详情
                    FoodListVo listVo= (FoodListVo) mList.get(pos);
                    IntentController.intentToFoodDetailActivity(mContext,listVo);
                    break;
                case R.id.delete:
                    if(dataDeleteListener != null){
                        // Counts from the end of the list and is computed before removal: with 5
                        // rows, tapping position 1 reports 3, and the last row reports 0.
                        int deletepos = mList.size() - 1 - pos;
                        dataDeleteListener.ondelete(deletepos);
                    }
                    // Removing from mList before calling notifyItemRemoved keeps getItemCount in
                    // step with the single removal RecyclerView is told about.
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                    break;
                default:
                    break;
            }
        }
    }

}
