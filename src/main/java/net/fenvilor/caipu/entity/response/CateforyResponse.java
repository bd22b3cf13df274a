/*
 * One category from the standard-category list: id, name, description, parent id pID, and children
 * as CatetoryChild2Entity items.
 */
package net.fenvilor.caipu.entity.response;

import java.util.List;

import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;

/**
 * 菜谱标准分类
 */
public class CateforyResponse {

    public int id;
    public String cName;
    public String cDesc;
    public int pID;
    public List<CatetoryChild2Entity> child;
}
