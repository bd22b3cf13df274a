/*
 * Category node with id, name, description, parent id pID and a list of CatetoryChild2Entity
 * children.
 */
package net.fenvilor.caipu.entity.response.entity;

import java.util.List;

/**
 * 标准分类 - child1
 */
public class CatetoryChild1Entity {
    public int id;
    public String cName;
    public String cDesc;
    public int pID;
    public List<CatetoryChild2Entity> child;
}
