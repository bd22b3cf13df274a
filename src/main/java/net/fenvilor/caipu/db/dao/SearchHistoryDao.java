/*
 * Stores searched texts through an OrmLite Dao from the shared DBHelper: insert saves or
 * overwrites a text, queryAll returns all of them, and clear deletes them. If the Dao could not be
 * obtained, every call does nothing or returns an empty list.
 */
package net.fenvilor.caipu.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import net.fenvilor.caipu.db.DBHelper;
import net.fenvilor.caipu.db.dao.table.SearchHistoryTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史. searchText is the id, so a repeated search keeps one row.
 */
public class SearchHistoryDao {

    /**
     * Null after a failed getDao.
     */
    private Dao<SearchHistoryTable, String> dao;

    public SearchHistoryDao(Context context) {
        try {
            dao = DBHelper.getHelper(context).getDao(SearchHistoryTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一条搜索记录 (an existing text is updated, not added twice).
     */
    public void insert(SearchHistoryTable table) {
        if (dao == null || table == null || table.searchText == null) {
            return;
        }
        try {
            // createOrUpdate finds the row by its id, searchText, so a repeated search updates
            // that row instead of adding one.
            dao.createOrUpdate(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部搜索记录; never null.
     */
    public List<SearchHistoryTable> queryAll() {
        if (dao == null) {
            return new ArrayList<SearchHistoryTable>();
        }
        try {
            // No order is set, so rows come back in whatever order the database returns them.
            List<SearchHistoryTable> list = dao.queryForAll();
            return list == null ? new ArrayList<SearchHistoryTable>() : list;
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<SearchHistoryTable>();
        }
    }

    /**
     * 清空搜索记录.
     */
    public void clear() {
        if (dao == null) {
            return;
        }
        try {
            // A delete with no where clause removes every row.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
