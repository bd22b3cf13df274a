/*
 * Serializable holder carrying only the text of a search.
 */
package net.fenvilor.caipu.ui.vo;

import java.io.Serializable;

public class SearchResultVo implements Serializable{
    public String searchText;
}
