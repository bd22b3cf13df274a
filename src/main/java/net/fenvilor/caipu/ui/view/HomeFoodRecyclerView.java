/*
 * A four-column grid of HomeFoodVo cells. Tapping a cell builds a FoodCollectOrHistoryVo with
 * source recommendCategory, the cell's catid, and its foodName as catName. It then opens the
 * collect-or-history screen with that object. loadData appends to both mList and the adapter,
 * which keeps positions aligned for that lookup.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.ui.adapter.BaseRecyclerAdapter;
import net.fenvilor.caipu.ui.adapter.HomeFoodAdapter;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;
import net.fenvilor.caipu.ui.vo.HomeFoodVo;

public class HomeFoodRecyclerView extends RecyclerView {

    private Context mContext;
    private HomeFoodAdapter mAdapter;
    private List<HomeFoodVo> mList;

    public HomeFoodRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HomeFoodRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeFoodRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Appends: both mList and the adapter grow by list.size(), so tap positions stay valid.
     */
    public void loadData(List<HomeFoodVo> list){
        mList.addAll(list);
        mAdapter.loadData(list);
    }

    private void init(Context context){
        mContext = context;
        // mContext has to be set before this line, because the grid is built from it.
        setLayoutManager();

        mList = new ArrayList<>();
        mAdapter = new HomeFoodAdapter(context);
        setAdapter(mAdapter);

        mAdapter.setmOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mList, which only loadData fills, so mList must match the
                // adapter's order or the wrong cell, or an exception, results.
                HomeFoodVo foodVo = mList.get(position);

                FoodCollectOrHistoryVo categoryVo = new FoodCollectOrHistoryVo();
                categoryVo.source = FoodCollectOrHistoryVo.Source.recommendCategory;
                categoryVo.catid = foodVo.catid;
                categoryVo.catName = foodVo.foodName;

                // 跳转到食谱列表
                IntentController.intentToFoodCollectOrHistoryActivity(mContext, categoryVo);
            }
        });
    }

    private void setLayoutManager(){
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        this.setLayoutManager(layoutManager);
    }
}
