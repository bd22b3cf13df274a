/*
 * Reply wrapper with ICommonRes code and msg plus a list payload of E in data.
 */
package net.fenvilor.caipu.entity.response;

import java.util.List;

public class CommonListResponse<E> extends ICommonRes {

    public List<E> data;

}
