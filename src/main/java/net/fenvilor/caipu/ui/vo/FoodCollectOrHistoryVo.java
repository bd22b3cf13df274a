/*
 * Serializable holder of a category id and name, tagged with the Source it came from.
 */
package net.fenvilor.caipu.ui.vo;

import java.io.Serializable;

public class FoodCollectOrHistoryVo implements Serializable{
    public int catid;
    public String catName;
    public Source source;
    public enum Source{
        collect, history,recommendCategory
    }
}
