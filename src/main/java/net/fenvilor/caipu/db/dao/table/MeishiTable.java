/*
 * Maps one recipe to a row of the ORMLite table meishiTable, keeping its list fields beside
 * collect and history flags with their dates, so one row serves both lists.
 */
package net.fenvilor.caipu.db.dao.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "meishiTable")
public class MeishiTable implements Serializable {
    @DatabaseField(columnName = "id")
    public int id;
    /**
     * caipuCode, not id, is the ORMLite id column, so each recipe code has at most one row.
     */
    @DatabaseField(columnName = "caipuCode", id = true)
    public String caipuCode;
    @DatabaseField(columnName = "caipuName")
    public String caipuName;
    @DatabaseField(columnName = "healthStr")
    public String healthStr;
    @DatabaseField(columnName =  "viewCount")
    public int viewCount;
    @DatabaseField(columnName =  "favoriteCount")
    public int favoriteCount;
    @DatabaseField(columnName = "imgUrl")
    public String imgUrl;
    @DatabaseField(columnName = "isCollect")
    public boolean isCollect = false;
    @DatabaseField(columnName = "collectDate")
    public Date collectDate;
    @DatabaseField(columnName = "isHistory")
    public boolean isHistory = true;
    @DatabaseField(columnName = "historyDate")
    public Date historyDate;
}
