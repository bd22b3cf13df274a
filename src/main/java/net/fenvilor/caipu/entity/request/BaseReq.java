package net.fenvilor.caipu.entity.request;

/**
 * 请求父类
 */
public class BaseReq {

}
