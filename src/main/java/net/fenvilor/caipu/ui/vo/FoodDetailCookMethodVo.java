/*
 * Plain holder pairing one cooking step's image with its text.
 */
package net.fenvilor.caipu.ui.vo;

public class FoodDetailCookMethodVo {
	public String cookImage;
	public String cookText;
}
