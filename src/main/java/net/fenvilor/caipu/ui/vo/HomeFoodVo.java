/*
 * Plain holder of a home-screen food item's image, category id and name.
 */
package net.fenvilor.caipu.ui.vo;

public class HomeFoodVo {
    public String imageUrl;
    public int catid;
    public String foodName;
}
