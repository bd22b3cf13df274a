package net.fenvilor.caipu.entity.response;

/**
 * 热搜词
 */
public class HotSearchWordsResponse {

}
