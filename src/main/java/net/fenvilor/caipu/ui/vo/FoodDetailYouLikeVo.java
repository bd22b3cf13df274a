/*
 * Plain holder of a suggested item's name and image URL.
 */
package net.fenvilor.caipu.ui.vo;

public class FoodDetailYouLikeVo {
	public String name;
	public String imageUrl;
}
