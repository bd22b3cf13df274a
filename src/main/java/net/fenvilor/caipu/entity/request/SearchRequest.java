/*
 * Search keywords plus a page kept as a String, both forwarded as they are by RetrofitHelper.
 */
package net.fenvilor.caipu.entity.request;

/**
 * 搜索
 */
public class SearchRequest extends BaseReq {
    public String keywords;
    public String page;
}
