/*
 * Reply wrapper with code and msg from ICommonRes plus a single payload of type E in data.
 */
package net.fenvilor.caipu.entity;

import net.fenvilor.caipu.entity.response.ICommonRes;

public class CommonResponse<E> extends ICommonRes {

    public E data;

}
