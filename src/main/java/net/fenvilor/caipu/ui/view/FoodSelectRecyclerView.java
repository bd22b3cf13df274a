/*
 * A four-column grid RecyclerView of CatetoryChild2Entity items. Each constructor runs init(),
 * which builds its own FoodSelectAdapter and a spacing decoration. Callers feed it through
 * loadData, which appends, or loadNewData, which replaces. Both give the local mList and the
 * adapter the same items. The inner decoration puts a fixed gap above each cell.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;
import net.fenvilor.caipu.ui.adapter.FoodSelectAdapter;

public class FoodSelectRecyclerView extends RecyclerView {

    private Context mContext;
    private FoodSelectAdapter mAdapter;
    private List<CatetoryChild2Entity> mList;

    public FoodSelectRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public FoodSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoodSelectRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Appends: mList and the adapter each receive list, so both grow by list.size().
     */
    public void loadData(List<CatetoryChild2Entity> list){
        mList.addAll(list);
        mAdapter.loadData(list);
    }

    /**
     * Replaces: mList is cleared before adding, and the adapter's loadNewData gets the same list.
     */
    public void loadNewData(List<CatetoryChild2Entity> list){
        mList.clear();
        mList.addAll(list);
        mAdapter.loadNewData(list);
    }

    private void init(Context context){
        mContext = context;
        mList = new ArrayList<>();

        // Calls the int overload below, which needs mContext to be set first because it builds the
        // GridLayoutManager from it.
        setLayoutManager(4);
        mAdapter = new FoodSelectAdapter(mContext);
        this.setAdapter(mAdapter);

        this.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.adapter_foods_select_divider_height)));
    }

    /**
     * Replaces the current layout manager with a new grid of spanCount columns, so calling it
     * after init() changes the column count, for example from 4 to 3.
     */
    public void setLayoutManager(int spanCount){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        this.setLayoutManager(layoutManager);
    }

    /**
     * Covariant override, so callers get the FoodSelectAdapter without a cast.
     */
    @Override
    public FoodSelectAdapter getAdapter() {
        return mAdapter;
    }

    class SpaceItemDecoration extends ItemDecoration{
        private int mSpace;
        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The super call zeroes every side, and then only the top edge gets mSpace pixels. The
            // first row is pushed down too, and no side or bottom gap is added.
            outRect.top = mSpace;
        }
    }
}
