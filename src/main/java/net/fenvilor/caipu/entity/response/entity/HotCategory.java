/*
 * Hot category list item: id, name, description and image URL, typed as a BaseEntity.
 */
package net.fenvilor.caipu.entity.response.entity;

/**
 * 热门分类
 */
public class HotCategory extends BaseEntity {

    public int id;
    public String cName;
    public String cDesc;
    public String imgUrl;

}
