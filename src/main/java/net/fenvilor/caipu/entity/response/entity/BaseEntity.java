package net.fenvilor.caipu.entity.response.entity;

/**
 * 列表Item的基类
 */
public class BaseEntity {

}
