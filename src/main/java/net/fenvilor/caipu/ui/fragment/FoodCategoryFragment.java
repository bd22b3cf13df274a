/*
 * Shows a two-pane category browser: a left list of top category names and a right three-column
 * grid where each category's header is followed by its child entries. requestData fetches the
 * categories, fills the left name list and builds the right list; the header indices kept in
 * tPosition let a left click scroll the grid to that header. While the grid scrolls, a floating
 * title tracks the first visible item and the left selection follows that title. Tapping a child
 * entry opens the collect-or-history screen for that child category.
 */
package net.fenvilor.caipu.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.CommonResponse;
import net.fenvilor.caipu.entity.request.CategoryRequest;
import net.fenvilor.caipu.entity.response.CateforyResponse;
import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.fragment.foodCategory.ScrollBean;
import net.fenvilor.caipu.ui.fragment.foodCategory.ScrollLeftAdapter;
import net.fenvilor.caipu.ui.fragment.foodCategory.ScrollRightAdapter;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;

import retrofit2.Call;
import retrofit2.Response;

public class FoodCategoryFragment extends BaseFragment {


    RecyclerView recLeft, foodSelectRecyclerView;
    TextView rightTitle;
    GridLayoutManager rightManager;
    //数据源
    private ScrollLeftAdapter leftAdapter;
    private ScrollRightAdapter rightAdapter;
    /**
     * Last category list received; null until the first request succeeds.
     */
    private List<CateforyResponse> data;


    private int tHeight;//分类的高度
    /**
     * Index i holds the right-list position of the header for left name i, which holds because
     * both lists are built from data in the same order.
     */
    private List<Integer> tPosition = new ArrayList<>();//分类在item的位置
    /**
     * Reset to 0 each time the right list is rebuilt.
     */
    private int first = 0;//可见的第一个item

    /**
     * Top category names in response order; the left adapter shows them and the scroll handler
     * compares them with the title.
     */
    private List<String> left = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_food_category, null);
        recLeft = v.findViewById(R.id.catelogrecyclerView);
        foodSelectRecyclerView = v.findViewById(R.id.foodSelectRecyclerView);
        rightTitle = v.findViewById(R.id.right_title);

        // The request is asynchronous, so on first creation leftAdapter is still null when it is
        // set below; initLeft later builds the adapter and sets it on recLeft once data arrives.
        requestData();

        recLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recLeft.setAdapter(leftAdapter);
        return v;
    }

    private void requestData() {
        CategoryRequest request=new CategoryRequest();
        Call<CommonResponse<List<CateforyResponse>>> commonResponseCall = mHttpHelper.getstandardCategory(request);
        commonResponseCall.enqueue(new CommonCallback<CommonResponse<List<CateforyResponse>>>() {
            @Override
            public void onSuccess(Call<CommonResponse<List<CateforyResponse>>> call, Response<CommonResponse<List<CateforyResponse>>> response) {
                data=response.body().data;
                // A rebuilt view asks again: the names start over instead of being added twice.
                left.clear();
                for (int i = 0; i < data.size(); i++) {
                    CateforyResponse cateforyResponse=data.get(i);
                    left.add(cateforyResponse.cName);
                }
                // Left is set up before right, but the left click handler reads tPosition, which
                // initRight fills, so a click only lands on the right header after both have run.
                initLeft();

                initRight(data);
            }

            // Failure and completion do nothing, so on error both panes keep what they already
            // showed.
            @Override
            public void onFail(Call<CommonResponse<List<CateforyResponse>>> call, String code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates the left adapter on the first data, or reuses it on later calls, then loads the
     * names and sets a click handler that selects the item and scrolls the grid to the matching
     * header.
     */
    private void initLeft() {

        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                leftAdapter.selectItem(position);
                // Offset 0 puts the header at the grid's top edge. E.g. categories with 3 and 2
                // children give tPosition [0, 4], so clicking the second name scrolls to index 4.
                rightManager.scrollToPositionWithOffset(tPosition.get(position), 0);
            }
        });
    }

    private void initRight(List<CateforyResponse> data) {
        // A new manager with three columns per row is made on every call and is set on the grid
        // below.
        rightManager = new GridLayoutManager(getContext(), 3);

        final ArrayList<ScrollBean> right = new ArrayList<>();

        // Flattens categories into one list: a header bean with the category name, then one item
        // bean per child carrying the child and its parent name. E.g. A with a1, a2, a3 and B with
        // b1, b2 give [A, a1, a2, a3, B, b1, b2].
        for (CateforyResponse itemCatefory : data) {
            right.add(new ScrollBean(true, itemCatefory.cName));
            for (CatetoryChild2Entity catetoryChild2Entity : itemCatefory.child) {
                right.add(new ScrollBean(new ScrollBean.ScrollItemBean(catetoryChild2Entity,itemCatefory.cName)));
            }
        }

        // A rebuilt view starts again at the top with the header positions of this list.
        tPosition.clear();
        first = 0;
        // With the example above, tPosition becomes [0, 4].
        for (int i = 0; i < right.size(); i++) {
            if (right.get(i).isHeader) tPosition.add(i);
        }

        // The adapter is made once; later calls reuse it and replace its data through setNewData
        // below.
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(R.layout.adapter_food_select, R.layout.layout_right_title, null);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        // A rebuilt view is a new RecyclerView: it gets the manager, gap and adapter each time.
        foodSelectRecyclerView.setLayoutManager(rightManager);
        // The gap below each item comes from dp15: getDimens turns the pixel dimen back into dp,
        // and dpToPx converts it to pixels with rounding.
        foodSelectRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // At density 2, a 15dp dimen is 30 px, getDimens returns 15, and dpToPx gives
                // (int)(2*15+0.5) = 30 px of bottom space.
                outRect.set(0,0,0,dpToPx(getContext(),getDimens(getContext(),R.dimen.dp15)));

            }
        });
        foodSelectRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setNewData(right);

        // get(first) needs at least one category: an empty response leaves right empty and get(0)
        // throws IndexOutOfBoundsException.
        if (right.get(first).isHeader) setRightTitle(right.get(first).header);
        foodSelectRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is read when the scroll state changes, so tHeight stays 0 until
                // the first drag or fling begins.
                tHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the remembered first item is a header, the title is placed just above it so
                // the header appears to push it; e.g. with tHeight 40 and the header top at 100
                // the title's y is 60, and once the top drops below 40 it goes back to 0.
                if (right.get(first).isHeader) {
                    View view = rightManager.findViewByPosition(first);
                    if (view != null) {
                        if (view.getTop() >= tHeight) {
                            rightTitle.setY(view.getTop() - tHeight);
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                // findFirstVisibleItemPosition returns -1 when nothing is shown; the check below
                // skips that case and only acts when the first item actually changes.
                int firstPosition = rightManager.findFirstVisibleItemPosition();
                if (first != firstPosition && firstPosition >= 0) {
                    first = firstPosition;
                    rightTitle.setY(0);

                    // A header shows its own name; an item shows what its bean's getType returns.
                    if (right.get(first).isHeader) {
                        setRightTitle(right.get(first).header);
                    } else {
                        setRightTitle(right.get(first).t.getType());
                    }
                }

                //同步左边的选择
                for (int i = 0; i < left.size(); i++) {//右侧标题为左侧分类名时，左侧选中i
                    // The whole wrapped title is compared, so a name inside another name does not
                    // match.
                    if (rightTitle.getText().toString().equals("·    " + left.get(i) + "    ·"))
                        leftAdapter.selectItem(i);
                }

                //如果已经到达右边的底部，那么移动最后一个
                if (rightManager.findLastCompletelyVisibleItemPosition() == right.size()-1){
                    // Reaching the last item selects the last left name, because the last
                    // category's header may not reach the top of a short final section and so
                    // never becomes the title.
                    leftAdapter.selectItem(left.size()-1);
                }
            }
        });
        //点击事件
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvSelectName:
                        // The cast requires the adapter to have tagged the tvSelectName view with
                        // its CatetoryChild2Entity; any other tag throws ClassCastException.
                        CatetoryChild2Entity catetoryChild2Entity = (CatetoryChild2Entity) view.getTag();
                        FoodCollectOrHistoryVo vo=new FoodCollectOrHistoryVo();
                        // Source recommendCategory, together with the child's id and name, tells
                        // the opened screen which category to list.
                        vo.source = FoodCollectOrHistoryVo.Source.recommendCategory;
                        vo.catid=catetoryChild2Entity.id;
                        vo.catName=catetoryChild2Entity.cName;
                        IntentController.intentToFoodCollectOrHistoryActivity(getContext(),vo);
                        break;
                }

            }
        });
    }

    void setRightTitle(String text) {
        // The left-sync check in onScrolled compares the whole title with this same wrapping, so
        // the two must change together.
        rightTitle.setText("·    " + text + "    ·");
    }



    /**
     * Returns the dimen in dp: getDimension yields pixels and dividing by density converts back,
     * e.g. 45 px at density 3 gives 15.
     */
    public float getDimens(Context context, int id) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px = context.getResources().getDimension(id);
        return px / dm.density;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 15dp at
     * density 1.5 is 22.5, plus 0.5 gives 23 px.
     */
    public int dpToPx(Context context,float dp){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return (int) (displayMetrics.density * dp + 0.5f);
    }



}
