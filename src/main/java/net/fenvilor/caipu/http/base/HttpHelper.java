/*
 * Lists the app's recipe requests, each returning an unexecuted Retrofit Call whose body type
 * extends ICommonRes, so it can be given a CommonCallback. RetrofitHelper implements it by
 * forwarding to the cook API service. Single objects arrive in CommonResponse.data and lists in
 * CommonListResponse.data.
 */
package net.fenvilor.caipu.http.base;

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

import retrofit2.Call;

public interface HttpHelper {

    Call<CommonResponse<HomeResponse>> getHomeData(HomeRequest homeRequest);

    Call<CommonResponse<List<CateforyResponse>>> getstandardCategory(CategoryRequest cateforyRequest);

    /**
     * Raw CommonListResponse: this signature leaves the element type of data unfixed.
     */
    Call<CommonListResponse> getHotSerchWords();

    Call<CommonResponse<FoodDetailResponse>> getFoodDetailInfo(FoodDetailRequest foodDetailRequest);

    Call<CommonListResponse<RecommendCaipu>> getRecommendCaipu(RecommendRequest recommendRequest);

    Call<CommonListResponse<RecommendCaipu>> getHotCategoryList(HotCategoryListRequest list);

    Call<CommonListResponse<RecommendCaipu>> searchList(SearchRequest searchRequest);
}
