/*
 * Status code and message inherited by both reply wrappers; each starts as an empty string, not
 * null.
 */
package net.fenvilor.caipu.entity.response;

public class ICommonRes {
    public String code = "";
    public String msg = "";

}
