package net.fenvilor.caipu.entity.request;

/**
 * 首页列表请求
 */
public class HomeRequest extends BaseReq {

}
