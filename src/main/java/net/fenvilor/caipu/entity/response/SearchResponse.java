package net.fenvilor.caipu.entity.response;

/**
 * 搜索
 */
public class SearchResponse {
}
