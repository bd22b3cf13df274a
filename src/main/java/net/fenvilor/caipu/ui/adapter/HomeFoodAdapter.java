/*
 * Shows home-screen dish tiles, each with a name and an image taken from a HomeFoodVo. Taps on the
 * view with id rlAdapterHomeFood are forwarded to the base adapter's item click listener with the
 * tapped position.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.HomeFoodViewHolder;
import net.fenvilor.caipu.ui.vo.HomeFoodVo;
import net.fenvilor.caipu.util.ImageUtil;

public class HomeFoodAdapter extends BaseRecyclerAdapter<HomeFoodViewHolder>{
    public HomeFoodAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_home_food;
    }

    @Override
    protected int getAdapterRootId() {
        return R.id.rlAdapterHomeFood;
    }

    @Override
    protected HomeFoodViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new HomeFoodViewHolder(view,adapterRootViewId);
    }

    @Override
    public void onBindViewHolder(HomeFoodViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeFoodVo vo= (HomeFoodVo) mList.get(position);
        holder.tvFoodName.setText(vo.foodName);
        // The picture is fetched through ImageUtil with the adapter's context and the vo's
        // imageUrl, after the name text is set.
        ImageUtil.display(mContext,holder.imageView,vo.imageUrl);
    }


}
