/*
 * Flat recipe summary with the same fields as RecommendCaipu, but not a BaseEntity subclass.
 */
package net.fenvilor.caipu.entity.response;

/**
 * 热门分类列表结果
 */
public class HotCategoryListResponse {

    public int id;
    public String caipuCode;
    public String caipuName;
    public String healthStr;
    public int viewCount;
    public int favoriteCount;
    public String imgUrl;

}
