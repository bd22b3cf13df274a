/*
 * Declares the recipe endpoints as Retrofit GETs on the client's base URL, each told apart only by
 * fixed c and a query values. Page, category id, keywords or recipe code are added as further
 * query parameters. Each method returns a Call that the caller must enqueue or execute to send it.
 */
package net.fenvilor.caipu.http.service;

import java.util.List;

import net.fenvilor.caipu.entity.CommonResponse;
import net.fenvilor.caipu.entity.response.CateforyResponse;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.FoodDetailResponse;
import net.fenvilor.caipu.entity.response.HomeResponse;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CookApiService {

     @GET("?c=home&a=home")
    Call<CommonResponse<HomeResponse>> getHomeData();

    @GET("?c=search&a=keywords")
    Call<CommonListResponse> getHotSerchWords();

    @GET("?c=category&a=standcategory")
    Call<CommonResponse<List<CateforyResponse>>> getstandardCategory();

    /**
     * Retrofit adds page and cateid after the fixed c and a values already in the relative URL.
     */
    @GET("?c=caipu&a=caipuofstandcate")
    Call<CommonListResponse<RecommendCaipu>> getHotCategoryList(@Query("page") int page, @Query("cateid") int cateid);

    @GET("?c=caipu&a=recommend")
    Call<CommonListResponse<RecommendCaipu>> getRecommendCaipu(@Query("page") int page);

    /**
     * Unlike the other paged calls, page is passed here as a String and sent as given.
     */
    @GET("?c=search&a=caipu")
    Call<CommonListResponse<RecommendCaipu>> searchList(@Query("keywords") String keywords, @Query("page") String page);

    @GET("?c=caipu&a=info")
    Call<CommonResponse<FoodDetailResponse>> getFoodDetailInfo(@Query("code") String code);
}
