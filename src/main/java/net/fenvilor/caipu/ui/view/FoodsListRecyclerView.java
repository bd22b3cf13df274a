/*
 * A pull-to-refresh, load-more list of FoodListVo rows built on PullLoadMoreRecyclerView.
 * initView() gives it a vertical divider and a FoodListRecyclerAdapter. Tapping a row opens the
 * food detail screen for the item at that position in mList, so the load methods keep mList in the
 * same order as the adapter. loadDataHeight sizes the view to fit all rows. setCanScroll swaps in
 * a layout manager that can turn vertical scrolling off.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.adapter.BaseRecyclerAdapter;
import net.fenvilor.caipu.ui.adapter.FoodListRecyclerAdapter;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.ScreenUtil;

public class FoodsListRecyclerView extends PullLoadMoreRecyclerView {
    private Context mContext;
    private FoodListRecyclerAdapter mAdapter;
    private List<FoodListVo> mList;
    private LinearLayoutManager linearLayoutManager;

    public FoodsListRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FoodsListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        mList = new ArrayList<>();

        setLinearLayout();
        getRecyclerView().addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new FoodListRecyclerAdapter(mContext);
        this.setAdapter(mAdapter);
        // The click position is looked up in mList, not in the adapter. Loading only through the
        // methods below keeps the two aligned, and a position past mList.size() would throw.
        mAdapter.setmOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //  跳转到详情
                FoodListVo vo = mList.get(position);
                IntentController.intentToFoodDetailActivity(mContext, vo);
            }
        });
    }

    public void loadAllData(List<FoodListVo> list){
        mList.addAll(list);
        mAdapter.loadData(list);
    }

    /**
     * Raw List: elements are not type-checked here, so an item that is not a FoodListVo would only
     * fail when read back as one, as on a click.
     */
    public void loadNewData(List list){
        mList.clear();
        mList.addAll(list);
        mAdapter.loadNewData(list);
    }

    /**
     * 当控件为wrap_content是， 需主动告诉控件有多高
     * */
    public void loadDataHeight(List<FoodListVo> list){
        // Appends first, so the height below counts every item loaded so far, not only this batch.
        loadAllData(list);
        int width = ScreenUtil.getScreenWidth(mContext);
        // Height is one row's dimension times the row count; for example, 5 items at 120 px gives
        // 600 px.
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.adapter_foods_list_height) * mList.size();
        // These LinearLayout.LayoutParams expect a LinearLayout parent. The width is the full
        // screen width.
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(width, height);
        this.setLayoutParams(layoutParams);
    }

    /**
     * refresh turns pull-down refresh on or off, and mMore is passed to the library's setHasMore.
     */
    public void setIsRefresh(boolean refresh, boolean mMore){
        this.setPullRefreshEnable(refresh);
        this.setHasMore(mMore);
    }

    /**
     * isScroll is final so the anonymous manager can capture it. The setting stays fixed until
     * this is called again, which replaces the whole layout manager.
     */
    public void setCanScroll(final boolean isScroll){
        linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return isScroll;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getRecyclerView().setLayoutManager(linearLayoutManager);
    }
}
