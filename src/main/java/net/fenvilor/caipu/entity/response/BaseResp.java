package net.fenvilor.caipu.entity.response;

/**
 * 数据返回的父类
 */
public class BaseResp {

}
