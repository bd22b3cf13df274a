/*
 * Shows recommended recipes from the server in a list that supports pull-to-refresh and load-more.
 * The page field is shared by the list callbacks and the request. Refresh resets it to 0,
 * load-more increments it, and requestData sends it. When the answer arrives, requestData reads
 * page again to decide between replacing and appending rows. A failed load-more steps the page
 * back, and the completion callback clears the list's loading state.
 */
package net.fenvilor.caipu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.request.RecommendRequest;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodListVo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:  推荐的食物
 */
public class FoodRecommendFragment extends BaseFragment{

    FoodsListRecyclerView recyclerView;
    /**
     * Zero-based page index; 0 means the first page.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_food_recommend,null);
        initView(v);
        requestData();
        return v;
    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Increments before the request, so at page 2 the call asks for page 3. onFail
                // undoes the step if the call fails.
                page++;
                requestData();
            }
        });
    }

    /**
     * Sends the current page value. Page 0 (the first load or a refresh) replaces the rows, later
     * pages append.
     */
    private void requestData() {
        RecommendRequest recommendRequest = new RecommendRequest();
        recommendRequest.page = page;
        Call<CommonListResponse<RecommendCaipu>> recommendCaipu = mHttpHelper.getRecommendCaipu(recommendRequest);
        recommendCaipu.enqueue(new CommonCallback<CommonListResponse<RecommendCaipu>>() {
            @Override
            public void onSuccess(Call<CommonListResponse<RecommendCaipu>> call, Response<CommonListResponse<RecommendCaipu>> response) {
                // Each server item becomes the list's row model, with the favourite and view
                // counts converted to text.
                List<RecommendCaipu> data = response.body().data;
                List<FoodListVo> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    RecommendCaipu caipu = data.get(i);
                    FoodListVo listVo = new FoodListVo();
                    listVo.caipuCode = caipu.caipuCode;
                    listVo.colleatCount = caipu.favoriteCount + "";
                    listVo.foodName = caipu.caipuName;
                    listVo.healthTips = caipu.healthStr;
                    listVo.scanCount = caipu.viewCount+"";
                    listVo.imageUrl = caipu.imgUrl;
                    list.add(listVo);
                }
                // The field is read when the answer arrives, not when the request was sent. A
                // refresh that sets page to 0 in between therefore makes this answer replace the
                // rows.
                if (page == 0) {
                    recyclerView.loadNewData(list);
                } else {
                    recyclerView.loadAllData(list);
                }
            }

            @Override
            public void onFail(Call<CommonListResponse<RecommendCaipu>> call, String code, String msg) {
                // A failed load-more steps back, so the next one asks for that page again.
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onComplete() {
                // Ends the refresh or load-more indicator so that the list accepts the next pull.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
