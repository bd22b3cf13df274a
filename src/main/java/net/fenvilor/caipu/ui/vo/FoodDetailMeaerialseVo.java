/*
 * Plain key and value pair for one entry in a recipe's material list.
 */
package net.fenvilor.caipu.ui.vo;

public class FoodDetailMeaerialseVo {
	public String meaerialseKey;
	public String meaerialseValue;
}
