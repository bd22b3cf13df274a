/*
 * Payload of getHomeData, delivered inside CommonResponse: a list of recommended recipes and a
 * list of hot categories.
 */
package net.fenvilor.caipu.entity.response;

import java.util.List;

import net.fenvilor.caipu.entity.response.entity.HotCategory;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;

/**
 * 首页
 */
public class HomeResponse {

    public List<RecommendCaipu> recommendCaipu;
    public List<HotCategory> hotCategory;

}
