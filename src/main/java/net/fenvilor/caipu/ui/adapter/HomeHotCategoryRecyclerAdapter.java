/*
 * Shows hot category names, one HomeHotCategoryVo per row, with no click handling, and inflates
 * its rows from adapter_home_hot_category.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.viewholder.HomeHotCategoryViewHolder;
import net.fenvilor.caipu.ui.vo.HomeHotCategoryVo;

public class HomeHotCategoryRecyclerAdapter extends BaseRecyclerAdapter<HomeHotCategoryViewHolder> {
    public HomeHotCategoryRecyclerAdapter(Context context) {
        super(context);
    }



    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_home_hot_category;
    }


    @Override
    protected HomeHotCategoryViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new HomeHotCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHotCategoryViewHolder holder, int position) {
       // super.onBindViewHolder is not called here, so no row click listener is attached. The base
       // root id of zero would skip it anyway, and only the name text is bound.
       HomeHotCategoryVo vo= (HomeHotCategoryVo) mList.get(position);
       holder.tvCategoryName.setText(vo.categoryName);

    }
}
