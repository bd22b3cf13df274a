/*
 * Shows one of two locally stored recipe lists, viewing history or favourites, in a
 * swipe-to-delete list, with two indicator tabs to switch between them. The showType field decides
 * which list every load and every delete goes to. onCreateView, onResume and pull-to-refresh all
 * call requestData, which reads the chosen list from MeishiDao synchronously, converts each row to
 * a FoodListVo and gives the rows to the adapter. Tab clicks set showType and the selected tab
 * together. A swipe delete passes the row position to the DAO method for the active list. initView
 * must run before any load, because loads use the adapter and the refresh layout it creates.
 */
package net.fenvilor.caipu.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.db.dao.table.MeishiTable;
import net.fenvilor.caipu.ui.adapter.FoodListSwipeRecyclerAdapter;
import net.fenvilor.caipu.ui.listener.OnDataDeleteListener;
import net.fenvilor.caipu.ui.view.IndicatorTitle;
import net.fenvilor.caipu.ui.view.SwipeItemLayout;
import net.fenvilor.caipu.ui.vo.FoodListVo;

public class FoodCollectionAndHistoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The switches only compare these tags. The initial showType of 0 matches neither of them, so
     * requestData does nothing until onCreateView sets TYPE_HISTORY.
     */
    private static final int TYPE_HISTORY=0x2A;
    private static final int TYPE_COLLECTION=0x2D;

    private int showType = 0;
    private int page = 0;
    FoodListSwipeRecyclerAdapter foodadapter;

    SwipeRefreshLayout swipeRefreshLayout;

    private List<IndicatorTitle> indicatorTitles;

    private MeishiDao meishiDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_and_history,null);
        // Must be set before requestData below; otherwise the 0 default falls through both switch
        // cases and nothing loads.
        showType = TYPE_HISTORY;
        meishiDao = new MeishiDao(getContext());
        initView(v);
        initListener();
        requestData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other screens change both lists, so the active one is reloaded on every return.
        requestData();
    }

    private void initListener() {
        for (IndicatorTitle i: indicatorTitles) {
            i.setOnClickListener(this);
        }
    }

    /**
     * The index follows the order the tabs are added in initView: 0 is history and 1 is
     * favourites. Clearing every tab first leaves exactly one selected. An index outside 0..1
     * throws IndexOutOfBoundsException after all tabs have already been cleared.
     */
    private void setSelected(int index) {
        for (IndicatorTitle title : indicatorTitles) {
            title.setSelected(false);
        }
        indicatorTitles.get(index).setSelected(true);
    }

    private void initView(View v) {
        indicatorTitles = new ArrayList<>();
        IndicatorTitle  indicatorTitle1 = v.findViewById(R.id.history_indicator);
        IndicatorTitle indicatorTitle2 = v.findViewById(R.id.collection_indicator);

        indicatorTitles.add(indicatorTitle1);
        indicatorTitles.add(indicatorTitle2);
        setSelected(0);


        RecyclerView recyclerView = v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets SwipeItemLayout rows react to drags; the delete they lead to comes back through the
        // listener set below.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        foodadapter = new FoodListSwipeRecyclerAdapter(getContext());
        // The adapter reports the position of the deleted row, and deleteData sends it to
        // whichever list showType names at that moment.
        foodadapter.setDataDeleteListener(new OnDataDeleteListener() {
            @Override
            public void ondelete(int pos) {
                deleteData(pos);
            }
        });
        recyclerView.setAdapter(foodadapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // Pulling down reloads the current list. Because the DAO read is synchronous, requestData
        // can hide the spinner as soon as it returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }


    private void deleteHistoryData(int pos){
        meishiDao.clearHistory(pos);
    }
    private void requestHistoryData() {

        List<MeishiTable> meishiTables =  meishiDao.getHistoryData();
        foodadapter.loadNewData(transFoodListVo(meishiTables));
    }


    private void deleteCollectData(int pos){
        meishiDao.clearCollect(pos);
    }
    private void requestCollectData() {

        List<MeishiTable> meishiTables =  meishiDao.getCollectData();
        foodadapter.loadNewData(transFoodListVo(meishiTables));
    }

    private void requestData(){
        // The DAO read returns before setIsRefresh runs, so the pull spinner stops once the new
        // rows are in place. If showType matches neither case, the spinner is left as it is.
        switch (showType){
            case TYPE_HISTORY:
                requestHistoryData();
                setIsRefresh(false);
                break;
            case TYPE_COLLECTION:
                requestCollectData();
                setIsRefresh(false);
                break;
        }
    }

    /**
     * Only the stored record is changed; this method does not request the list again. An unmatched
     * showType deletes nothing.
     */
    private void deleteData(int pos){
        switch (showType){
            case TYPE_HISTORY:
                deleteHistoryData(pos);
                break;
            case TYPE_COLLECTION:
                deleteCollectData(pos);
                break;
        }
    }

    private void setIsRefresh(boolean isRefresh){
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * Copies each row field by field. The two counters become text through string concatenation,
     * so a favoriteCount of 12 becomes "12". An empty input gives an empty list.
     */
    private List<FoodListVo> transFoodListVo(List<MeishiTable> meishiTables){
        List<FoodListVo> list=new ArrayList<>();
        for (int i = 0; i < meishiTables.size(); i++) {
            MeishiTable caipu=meishiTables.get(i);
            FoodListVo listVo=new FoodListVo();
            listVo.colleatCount=caipu.favoriteCount+"";
            listVo.foodName=caipu.caipuName;
            listVo.healthTips=caipu.healthStr;
            listVo.scanCount=caipu.viewCount+"";
            listVo.imageUrl=caipu.imgUrl;
            listVo.caipuCode=caipu.caipuCode;
            list.add(listVo);
        }
        return list;
    }

    //显示历史
    public void showHistory() {
        // Same steps as requestData for the history case, plus selecting tab 0. showFavorite
        // mirrors it with tab 1.
        setSelected(0);
        showType = TYPE_HISTORY;
        requestHistoryData();
        setIsRefresh(false);
    }

    //显示收藏
    public void showFavorite() {
        setSelected(1);
        showType = TYPE_COLLECTION;
        requestCollectData();
        setIsRefresh(false);
    }

    @Override
    public void onClick(View view) {
        // Clicks come only from the two indicators registered in initListener; the default branch
        // ignores any other id.
        switch (view.getId()) {
            case R.id.history_indicator:
                showHistory();
                break;
            case R.id.collection_indicator:
                showFavorite();
                break;
            default:
                break;
        }
    }
}
