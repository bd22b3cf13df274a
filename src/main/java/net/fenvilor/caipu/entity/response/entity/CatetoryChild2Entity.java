/*
 * Category entry with id, name, description and parent id pID, and no child list.
 */
package net.fenvilor.caipu.entity.response.entity;

public class CatetoryChild2Entity {
    public int id;
    public String cName;
    public String cDesc;
    public int pID;
}
