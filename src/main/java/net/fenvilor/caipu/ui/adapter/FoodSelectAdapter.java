/*
 * Lists selectable category names, one CatetoryChild2Entity cName per row. A non-zero root id
 * makes the base adapter report whole-row taps to its item click listener.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.view.View;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;
import net.fenvilor.caipu.ui.adapter.viewholder.FoodSelectViewHolder;

public class FoodSelectAdapter extends BaseRecyclerAdapter<FoodSelectViewHolder> {

    public FoodSelectAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getInflaterRsID() {
        return R.layout.adapter_food_select;
    }

    @Override
    protected FoodSelectViewHolder newViewHolder(View view,int adapterRootViewId) {
        return new FoodSelectViewHolder(view,adapterRootViewId);
    }

    @Override
    protected int getAdapterRootId() {
        return R.id.adapterRootView;
    }

    @Override
    public void onBindViewHolder(FoodSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CatetoryChild2Entity foodSelectVo= (CatetoryChild2Entity) mList.get(position);
        // The cast requires loadData or loadNewData to have been given CatetoryChild2Entity
        // elements; any other type fails when the row is bound.
        holder.tvSelectName.setText(foodSelectVo.cName);
    }
}
