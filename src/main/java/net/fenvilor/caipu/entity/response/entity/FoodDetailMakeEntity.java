/*
 * One entry of a recipe's makes list with text, image URL and video URL; isIndex is kept as a
 * String.
 */
package net.fenvilor.caipu.entity.response.entity;

public class FoodDetailMakeEntity {

    public String info;
    public String imgUrl;
    public String caipuCode;
    public String videoUrl;
    public String isIndex;
}
