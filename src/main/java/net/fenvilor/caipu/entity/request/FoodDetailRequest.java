/*
 * Carries the recipe code that RetrofitHelper forwards to fetch one recipe's details.
 */
package net.fenvilor.caipu.entity.request;

/**
 * 菜谱详情
 */
public class FoodDetailRequest extends BaseReq {
    public String code;
}
