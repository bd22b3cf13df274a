/*
 * Shows one recipe list in one of three modes, chosen by the serialized FoodCollectOrHistoryVo
 * extra. Two modes read saved favourites or viewing history from the local MeishiDao, and the
 * third fetches one category's recipes page by page over HTTP. onCreate reads the extra and opens
 * the DAO before initToolBar makes the first load through requestData. initView then wires
 * pull-to-refresh and load-more to the shared page counter. The right icon clears favourites or
 * history and reloads.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.db.dao.table.MeishiTable;
import net.fenvilor.caipu.entity.request.HotCategoryListRequest;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

public class FoodCollectOrHistoryActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    FoodsListRecyclerView recyclerView;
    @BindView(R.id.right_icon)
    ImageView ivRightIcon;

    /**
     * Next category page to request; starts at 1, and refresh and load-more change it before
     * requestData builds the call, while the local modes never read it.
     */
    private int page = 1;
    private FoodCollectOrHistoryVo foodCollectOrHistoryVo;
    private MeishiDao meishiDao;
    private TextView tvTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.main_color));
        // Callers must store the extra under this class's simple name; requestData switches on its
        // source with no null check.
        foodCollectOrHistoryVo = (FoodCollectOrHistoryVo) getIntent().getSerializableExtra(FoodCollectOrHistoryActivity.class.getSimpleName());

        // Created before initToolBar because the first requestData call may already read from it.
        meishiDao = new MeishiDao(mInstance);

        initToolBar();
        initView();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tvTitle = findViewById(R.id.tvTitle);
        // The first load runs here, after tvTitle is found, because every mode sets the title; the
        // pull listener is only registered afterwards in initView.
        requestData();

    }

    private void requestData() {
        // Every reload sets the title and pull flags again. The local modes pass false, false
        // because each loads its whole table at once, while category mode passes true, true so it
        // can page.
        switch (foodCollectOrHistoryVo.source) {
            case collect:
                tvTitle.setText("收藏");
                requestCollectData();
                recyclerView.setIsRefresh(false, false);
                break;
            case history:
                tvTitle.setText("历史");
                requestHistoryData();
                recyclerView.setIsRefresh(false, false);
                break;
            case recommendCategory:
                tvTitle.setText(foodCollectOrHistoryVo.catName);
                // Remote category data has nothing to clear, so the delete icon is hidden;
                // INVISIBLE keeps its space in the toolbar layout.
                ivRightIcon.setVisibility(View.INVISIBLE);
                requestCategoryData();
                recyclerView.setIsRefresh(true, true);
                break;
        }

    }


    private void initView() {

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Restarting at page 1 makes onSuccess replace the rows instead of appending them.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {

                // Incremented before the request, so requestCategoryData asks for the new page;
                // for example, two load-mores after the first load ask for page 3.
                page++;
                requestData();
            }
        });
    }

    @OnClick(R.id.right_icon)
    public void delete() {
        // Category mode has no case here, so a click in that mode only reloads.
        switch (foodCollectOrHistoryVo.source) {
            case collect:

                meishiDao.clearCollect();
                break;
            case history:

                meishiDao.clearHistory();
                break;
        }
        // Reloading after clearing makes the now-empty local list replace the rows on screen.
        requestData();
    }

    @OnClick(R.id.back_icon)
    public void back() {

        finish();
    }

    private void requestCategoryData() {

        HotCategoryListRequest request = new HotCategoryListRequest();
        request.cateid = foodCollectOrHistoryVo.catid;
        request.page = page;
        Call<CommonListResponse<RecommendCaipu>> hotCategoryList = mHttpHelper.getHotCategoryList(request);

        hotCategoryList.enqueue(new CommonCallback<CommonListResponse<RecommendCaipu>>() {


            @Override
            public void onSuccess(Call<CommonListResponse<RecommendCaipu>> call, Response<CommonListResponse<RecommendCaipu>> response) {
                // Reads body().data without null checks, so the response must carry a data list.
                // An empty list still reaches the branch below, so an empty page 1 clears the
                // rows.
                List<RecommendCaipu> data = response.body().data;
                List<FoodListVo> list = new ArrayList<FoodListVo>();

                Log.d("fenlei", "onSuccess: " + (data.isEmpty() ? "" : data.get(0).caipuName) + ",page=" + page);
                for (int i = 0; i < data.size(); i++) {
                    RecommendCaipu caipu = data.get(i);
                    FoodListVo listVo = new FoodListVo();
                    listVo.caipuCode = caipu.caipuCode;
                    listVo.colleatCount = "" + caipu.favoriteCount;
                    listVo.foodName = caipu.caipuName;
                    listVo.healthTips = caipu.healthStr;
                    listVo.scanCount = "" + caipu.viewCount;
                    listVo.imageUrl = caipu.imgUrl;
                    list.add(listVo);
                }
                // Page 1 (the first load or a refresh) replaces the rows; later pages append.
                if (page == 1) {
                    recyclerView.loadNewData(list);
                } else {
                    recyclerView.loadAllData(list);
                }
            }

            // A failure leaves the shown list unchanged; a failed load-more steps back, so the next
            // one asks for that page again.
            @Override
            public void onFail(Call<CommonListResponse<RecommendCaipu>> call, String code, String msg) {
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onComplete() {

                // Tells the list that the pending refresh or load-more has finished.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void requestCollectData() {

        // The whole favourites table is read in one call, so this mode has no paging and always
        // replaces the rows.
        List<MeishiTable> meishiTables = meishiDao.getCollectData();

        recyclerView.loadNewData(transFoodListVo(meishiTables));

    }

    private void requestHistoryData() {

        List<MeishiTable> meishiTables = meishiDao.getHistoryData();

        recyclerView.loadNewData(transFoodListVo(meishiTables));
    }

    /**
     * Copies each MeishiTable row into a FoodListVo field by field, keeping the DAO's order.
     * Counts become strings by concatenation, e.g. a favoriteCount of 12 becomes "12"; an empty
     * table gives an empty list.
     */
    private List<FoodListVo> transFoodListVo(List<MeishiTable> meishiTables) {

        List<FoodListVo> list = new ArrayList<FoodListVo>();

        for (int i = 0; i < meishiTables.size(); i++) {
            MeishiTable caipu = meishiTables.get(i);
            FoodListVo listVo = new FoodListVo();
            listVo.colleatCount = "" + caipu.favoriteCount;
            listVo.foodName = caipu.caipuName;
            listVo.healthTips = caipu.healthStr;
            listVo.scanCount = "" + caipu.viewCount;
            listVo.imageUrl = caipu.imgUrl;
            listVo.caipuCode = caipu.caipuCode;
            list.add(listVo);
        }

        return list;
    }
}
