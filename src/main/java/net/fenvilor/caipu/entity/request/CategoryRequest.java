package net.fenvilor.caipu.entity.request;

/**
 * 分类
 */
public class CategoryRequest extends BaseReq {

}
