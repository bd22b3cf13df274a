/*
 * Holds the page number RetrofitHelper forwards when loading recommended recipes.
 */
package net.fenvilor.caipu.entity.request;

/**
 * 推荐页面
 */
public class RecommendRequest extends BaseReq {
    public int page;
}
