/*
 * Category id and page, which RetrofitHelper sends as page then cateid, for one hot-category page.
 */
package net.fenvilor.caipu.entity.request;

/**
 * 热门分类列表
 */
public class HotCategoryListRequest extends BaseReq {

    public int cateid;
    public int page;

}
