/*
 * One entry of a recipe's buredens list, linked to it by caipuCode; every field, isType included,
 * is a String.
 */
package net.fenvilor.caipu.entity.response.entity;

/**
 * 食材介绍
 */
public class FoodDetailBuredensEntity {

    public String caipuCode;
    public String burdensName;
    public String burdensContent;
    public String isType;
    public String typeName;

}
