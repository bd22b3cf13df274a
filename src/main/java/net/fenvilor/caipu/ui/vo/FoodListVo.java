/*
 * Serializable record for one recipe list entry; its counts are kept as strings, not numbers.
 */
package net.fenvilor.caipu.ui.vo;

import java.io.Serializable;

public class FoodListVo implements Serializable{
	public String caipuCode;
	public String healthTips;
	public String imageUrl;
	public String foodName;
	public String colleatCount;
	public String scanCount;
	
}
