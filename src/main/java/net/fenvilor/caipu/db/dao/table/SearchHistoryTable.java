/*
 * Stores past search texts in the ORMLite table SearchHistoryTable; searchText is the id column,
 * so repeating a search keeps one row.
 */
package net.fenvilor.caipu.db.dao.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SearchHistoryTable")
public class SearchHistoryTable implements Serializable {
    @DatabaseField(columnName = "searchText", id = true)
    public String searchText;
}
