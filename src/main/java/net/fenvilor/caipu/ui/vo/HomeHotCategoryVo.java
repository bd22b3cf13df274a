/*
 * Plain holder of a single hot category name for the home screen.
 */
package net.fenvilor.caipu.ui.vo;

public class HomeHotCategoryVo {
	public String categoryName;
}
