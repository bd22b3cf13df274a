/*
 * Opens the SQLite file db_cook.db through OrmLite and keeps one helper per Application in a
 * static field. getHelper is the only way to get it, and the DAOs call it before getDao. On first
 * open, onCreate makes the MeishiTable and SearchHistoryTable tables if they are absent. A raised
 * DB_VERSION makes onUpgrade drop both tables and rebuild them, so every stored row is lost.
 */
package net.fenvilor.caipu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import net.fenvilor.caipu.db.dao.table.MeishiTable;
import net.fenvilor.caipu.db.dao.table.SearchHistoryTable;

import java.sql.SQLException;

/**
 * 数据库帮助类. One instance per process (per Application), so MeishiDao and SearchHistoryDao
 * share one connection to db_cook.db (the file FileUtil.getDbSize measures).
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    public static final String DB_NAME = "db_cook.db";
    /**
     * Raising this makes the next open call onUpgrade, which wipes both tables.
     */
    private static final int DB_VERSION = 1;

    /**
     * Guarded by the class lock that getHelper holds.
     */
    private static DBHelper instance;

    private final Context appContext;

    private DBHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /**
     * Returns the shared helper. It is rebuilt only when the Application changes (a new process,
     * or a new Application in a test run), so it never keeps a connection of an old one.
     */
    public static synchronized DBHelper getHelper(Context context) {
        // Keying on the application context keeps the helper from holding an activity alive. A
        // context whose getApplicationContext is null is used as it is.
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        // Compared by identity, so only a different Application instance triggers a rebuild.
        if (instance == null || instance.appContext != app) {
            if (instance != null) {
                try {
                    // A close that fails is logged, and the old helper is dropped anyway.
                    instance.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            instance = new DBHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, MeishiTable.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级: drop both tables and create them again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, MeishiTable.class, true);
            TableUtils.dropTable(connectionSource, SearchHistoryTable.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }
}
