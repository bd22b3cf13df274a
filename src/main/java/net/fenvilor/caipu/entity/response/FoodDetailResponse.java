/*
 * Payload of getFoodDetailInfo, delivered inside CommonResponse: recommended recipes,
 * FoodDetailBuredensEntity entries (buredens) and FoodDetailMakeEntity entries (makes), each as a
 * separate list.
 */
package net.fenvilor.caipu.entity.response;

import java.util.List;

import net.fenvilor.caipu.entity.response.entity.FoodDetailBuredensEntity;
import net.fenvilor.caipu.entity.response.entity.FoodDetailMakeEntity;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;

/**
 * 菜单详情
 */
public class FoodDetailResponse {

    public List<RecommendCaipu> recommend;
    public List<FoodDetailBuredensEntity> buredens;
    public List<FoodDetailMakeEntity> makes;
}
