/*
 * Implements HttpHelper by turning request objects into arguments for CookApiService calls. One
 * instance is kept in a static field: the first getRetrofitHelper call fixes the services, and
 * later calls return that instance and ignore their arguments. Each method returns the service's
 * unexecuted Call; nothing is sent until the caller executes or enqueues it.
 */
package net.fenvilor.caipu.http.retrofit;

import java.util.List;

import net.fenvilor.caipu.entity.CommonResponse;
import net.fenvilor.caipu.entity.request.CategoryRequest;
import net.fenvilor.caipu.entity.request.FoodDetailRequest;
import net.fenvilor.caipu.entity.request.HomeRequest;
import net.fenvilor.caipu.entity.request.HotCategoryListRequest;
import net.fenvilor.caipu.entity.request.RecommendRequest;
import net.fenvilor.caipu.entity.request.SearchRequest;
import net.fenvilor.caipu.entity.response.CateforyResponse;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.FoodDetailResponse;
import net.fenvilor.caipu.entity.response.HomeResponse;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.HttpHelper;
import net.fenvilor.caipu.http.service.AppApiService;
import net.fenvilor.caipu.http.service.CookApiService;

import retrofit2.Call;

/**
 * Retrofit请求
 */
public class RetrofitHelper implements HttpHelper {

    private static RetrofitHelper retrofitHelper;

    private AppApiService appApiService;
    private CookApiService cookApiService;

    private RetrofitHelper(AppApiService appApiService, CookApiService cookApiService) {
        this.appApiService = appApiService;
        this.cookApiService = cookApiService;
    }

    public static RetrofitHelper getRetrofitHelper(AppApiService appApiService, CookApiService cookApiService) {
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper(appApiService, cookApiService);
        }
        return retrofitHelper;
    }

    @Override
    public Call<CommonResponse<HomeResponse>> getHomeData(HomeRequest homeRequest) {
        // The request object is not read; the home call takes no arguments.
        return cookApiService.getHomeData();
    }

    @Override
    public Call<CommonResponse<List<CateforyResponse>>> getstandardCategory(CategoryRequest cateforyRequest) {
        // As in getHomeData, the request object is not read.
        return cookApiService.getstandardCategory();
    }

    @Override
    public Call<CommonListResponse> getHotSerchWords() {
        return cookApiService.getHotSerchWords();
    }

    @Override
    public Call<CommonResponse<FoodDetailResponse>> getFoodDetailInfo(FoodDetailRequest foodDetailRequest) {
        // Only code is forwarded; a null request throws NullPointerException here.
        return cookApiService.getFoodDetailInfo(foodDetailRequest.code);
    }

    @Override
    public Call<CommonListResponse<RecommendCaipu>> getRecommendCaipu(RecommendRequest recommendRequest) {
        // page is forwarded as it is, with no default or bounds applied.
        return cookApiService.getRecommendCaipu(recommendRequest.page);
    }

    @Override
    public Call<CommonListResponse<RecommendCaipu>> getHotCategoryList(HotCategoryListRequest list) {
        // Arguments go in the order page, then cateid; both are int, so swapping them would still
        // compile.
        return cookApiService.getHotCategoryList(list.page, list.cateid);
    }

    @Override
    public Call<CommonListResponse<RecommendCaipu>> searchList(SearchRequest searchRequest) {
        // page stays a String from SearchRequest and is forwarded without parsing.
        return cookApiService.searchList(searchRequest.keywords, searchRequest.page);
    }

}
