/*
 * Result screen for a recipe search: it reads the SearchResultVo passed in the intent under "vo",
 * shows its text in the toolbar and loads page 1 of matches. A shared page counter drives paging:
 * pull-to-refresh resets it to 1, load-more raises it, and a failed request with page above 1
 * steps it back. The RecommendCaipu items in each reply become FoodListVo rows that are handed to
 * the list view. onComplete then ends the list's pull or load state.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.request.SearchRequest;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.ui.vo.SearchResultVo;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

public class FoodsResultActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.recyclerView)
    FoodsListRecyclerView recyclerView;

    private SearchResultVo vo;
    /**
     * One-based page number sent with each search; refresh, load-more and the failure rollback all
     * change it.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.colorPrimary));
        // Callers must put a SearchResultVo under "vo", because its searchText is read right after
        // without a null check.
        vo = (SearchResultVo) getIntent().getSerializableExtra("vo");
        initToolBar();
        initView();
        // The first load runs with page still at 1.
        doSearch(vo.searchText);
    }

    private void initToolBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        tvName.setText(vo.searchText);
    }

    /**
     * This no-argument doSearch, bound to the search button, reopens the search screen; the
     * overload taking a String runs the query.
     */
    @OnClick(R.id.btnSearch)
    public void doSearch() {
        IntentController.intentToSearchActivity(mInstance);
    }

    private void initView() {
        recyclerView.setIsRefresh(false, true);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                doSearch(vo.searchText);
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, load-more sets page to 3 and requests
                // it; if that fails, onFail returns page to 2.
                page++;
                doSearch(vo.searchText);
            }
        });
    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        finish();
    }

    private void doSearch(String name) {
        SearchRequest request = new SearchRequest();
        request.keywords = name;
        // The request carries the page number as a string.
        request.page = String.valueOf(page);
        Call<CommonListResponse<RecommendCaipu>> call = mHttpHelper.searchList(request);
        call.enqueue(new CommonCallback<CommonListResponse<RecommendCaipu>>() {
            @Override
            public void onSuccess(Call<CommonListResponse<RecommendCaipu>> call, Response<CommonListResponse<RecommendCaipu>> response) {
                List<RecommendCaipu> list = response.body().data;
                List<FoodListVo> data = new ArrayList<FoodListVo>();
                for (RecommendCaipu item : list) {
                    FoodListVo vo = new FoodListVo();
                    vo.caipuCode = item.caipuCode;
                    // Counts become strings by concatenation with an empty string, since
                    // FoodListVo holds them as text.
                    vo.colleatCount = item.favoriteCount + "";
                    vo.foodName = item.caipuName;
                    vo.healthTips = item.healthStr;
                    vo.scanCount = item.viewCount + "";
                    vo.imageUrl = item.imgUrl;
                    data.add(vo);
                }
                recyclerView.loadAllData(data);
            }

            @Override
            public void onFail(Call<CommonListResponse<RecommendCaipu>> call, String code, String msg) {
                // A failed load-more steps back, so the next one asks for that page again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onComplete() {
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
