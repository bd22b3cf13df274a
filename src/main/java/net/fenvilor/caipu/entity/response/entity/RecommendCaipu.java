/*
 * Recipe summary list item: id, code, name, health text, view and favorite counts, and image URL.
 */
package net.fenvilor.caipu.entity.response.entity;

/**
 * 推荐菜谱
 */
public class RecommendCaipu extends BaseEntity {

    public int id;
    public String caipuCode;
    public String caipuName;
    public String healthStr;
    public int viewCount;
    public int favoriteCount;
    public String imgUrl;
}
