/*
 * Reads and writes MeishiTable rows through an OrmLite Dao taken from the shared DBHelper. Each
 * row has an isHistory flag and an isCollect flag, each with its own date. The list queries filter
 * on one flag and sort by its date. The clear calls set a flag to false instead of deleting rows,
 * except clear(), which empties the table. The index-based deletes re-run the same sorted query,
 * so they rely on it returning rows in a stable order.
 */
package net.fenvilor.caipu.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import net.fenvilor.caipu.db.DBHelper;
import net.fenvilor.caipu.db.dao.table.MeishiTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 菜谱的浏览历史和收藏. One row per recipe (keyed by caipuCode) carries both flags, so clearing
 * one list never touches the other.
 */
public class MeishiDao {

    /**
     * The builders use these as plain strings, so they must be the column names OrmLite maps for
     * MeishiTable.
     */
    private static final String COL_CODE = "caipuCode";
    private static final String COL_IS_COLLECT = "isCollect";
    private static final String COL_COLLECT_DATE = "collectDate";
    private static final String COL_IS_HISTORY = "isHistory";
    private static final String COL_HISTORY_DATE = "historyDate";

    /**
     * Null when getDao failed; every method checks it first and then does nothing or returns an
     * empty list.
     */
    private Dao<MeishiTable, String> dao;

    public MeishiDao(Context context) {
        try {
            dao = DBHelper.getHelper(context).getDao(MeishiTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存浏览记录: creates or updates the row of this caipuCode. A recipe opened again is in
     * history again, even after its history was cleared. historyDate is now unless the caller set
     * it.
     */
    public void insertOrUpdate(MeishiTable table) {
        if (dao == null || table == null || table.caipuCode == null) {
            return;
        }
        // createOrUpdate writes every field, so the caller's isCollect and collectDate replace the
        // stored ones.
        table.isHistory = true;
        if (table.historyDate == null) {
            table.historyDate = new Date();
        }
        try {
            dao.createOrUpdate(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新一行 (used by collect); a row that is not stored stays absent.
     */
    public void update(MeishiTable table) {
        if (dao == null || table == null || table.caipuCode == null) {
            return;
        }
        try {
            // OrmLite's update matches on the id, caipuCode, and changes nothing when no row has
            // it.
            dao.update(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段查询, e.g. {caipuCode: "..."}; values are bound as arguments. Never null.
     */
    public List<MeishiTable> queryList(Map<String, Object> params) {
        if (dao == null) {
            return new ArrayList<MeishiTable>();
        }
        try {
            List<MeishiTable> list;
            // A null or empty map means no filter, so every row comes back.
            if (params == null || params.isEmpty()) {
                list = dao.queryForAll();
            } else {
                // Each value is passed as a bound argument, so quotes in a value need no escaping;
                // the keys must be column names.
                list = dao.queryForFieldValuesArgs(params);
            }
            return list == null ? new ArrayList<MeishiTable>() : list;
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<MeishiTable>();
        }
    }

    /**
     * 收藏列表: collected rows, newest collectDate first.
     */
    public List<MeishiTable> getCollectData() {
        return queryFlagged(COL_IS_COLLECT, COL_COLLECT_DATE);
    }

    /**
     * 浏览历史: rows in history, newest historyDate first.
     */
    public List<MeishiTable> getHistoryData() {
        return queryFlagged(COL_IS_HISTORY, COL_HISTORY_DATE);
    }

    /**
     * 清空收藏; history stays as it is.
     */
    public void clearCollect() {
        clearFlagOfAll(COL_IS_COLLECT);
    }

    /**
     * 清空历史; the collection stays as it is.
     */
    public void clearHistory() {
        clearFlagOfAll(COL_IS_HISTORY);
    }

    /**
     * 删除一条收藏. index counts from the END of the shown list (getCollectData(), newest first),
     * as FoodListSwipeRecyclerAdapter reports it; an index out of range is ignored.
     */
    public void clearCollect(int index) {
        clearFlagAt(getCollectData(), index, COL_IS_COLLECT);
    }

    /**
     * 删除一条历史. index counts from the END of the shown list (getHistoryData(), newest first);
     * an index out of range is ignored.
     */
    public void clearHistory(int index) {
        clearFlagAt(getHistoryData(), index, COL_IS_HISTORY);
    }

    /**
     * 清空整张表 (Settings' clear cache).
     */
    public void clear() {
        if (dao == null) {
            return;
        }
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows whose flag is true, by date descending; caipuCode breaks ties so the order is the same
     * on every read (the delete index depends on it).
     */
    private List<MeishiTable> queryFlagged(String flagColumn, String dateColumn) {
        if (dao == null) {
            return new ArrayList<MeishiTable>();
        }
        try {
            QueryBuilder<MeishiTable, String> qb = dao.queryBuilder();
            // Example: if rows A and B have the same date, they come back A then B on every read,
            // so an index taken from the shown list maps to the same row.
            qb.orderBy(dateColumn, false).orderBy(COL_CODE, true);
            // SelectArg binds true as a parameter instead of writing it into the SQL.
            qb.where().eq(flagColumn, new SelectArg(true));
            List<MeishiTable> list = qb.query();
            return list == null ? new ArrayList<MeishiTable>() : list;
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<MeishiTable>();
        }
    }

    private void clearFlagOfAll(String flagColumn) {
        if (dao == null) {
            return;
        }
        try {
            UpdateBuilder<MeishiTable, String> ub = dao.updateBuilder();
            // Only the flag column is written; the date column keeps its old value.
            ub.updateColumnValue(flagColumn, new SelectArg(false));
            // Restricting the update to rows where the flag is true leaves rows that are already
            // cleared untouched.
            ub.where().eq(flagColumn, new SelectArg(true));
            ub.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag of the row at list.size() - 1 - index, and only that flag of that row.
     */
    private void clearFlagAt(List<MeishiTable> shown, int index, String flagColumn) {
        // Checked against the freshly queried list, so a stale index past its end is ignored.
        if (dao == null || index < 0 || index >= shown.size()) {
            return;
        }
        // Example: with 4 shown rows, index 0 picks position 3 (the oldest) and index 3 picks
        // position 0 (the newest).
        MeishiTable row = shown.get(shown.size() - 1 - index);
        try {
            UpdateBuilder<MeishiTable, String> ub = dao.updateBuilder();
            ub.updateColumnValue(flagColumn, new SelectArg(false));
            // Matched by caipuCode, the id, so the row's other flag stays as it is.
            ub.where().eq(COL_CODE, new SelectArg(row.caipuCode));
            ub.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
