/*
 * Defines the SQLite schema for the app database and migrates older files up to version 6.
 * SQLiteOpenHelper calls onCreate when no database exists, which builds six tables and four
 * indexes at once. It calls onUpgrade when the stored version is lower, and there each block is
 * gated on oldVersion, so steps run in ascending order and a device skips the ones it already has.
 * Both paths must end with the same schema, so a table added to onCreate also needs a new version
 * gate in onUpgrade.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvatia.base.BaseApp;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old value, and each new
     * step needs an oldVersion < N block matching the new value.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "one_enough.db";

    public DatabaseHelper(BaseApp application) {
        super(application, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // DbManager.queryLogs filters log rows by level and sorts them by timestamp; no index
        // covers either column.
        database.execSQL("CREATE TABLE log_table ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " timestamp INTEGER NOT NULL, "
                + " level INTEGER NOT NULL, "
                + " content TEXT NOT NULL);");
        database.execSQL("CREATE TABLE t_history ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " type INTEGER NOT NULL, "
                + " emoji TEXT NOT NULL, "
                + " title TEXT NOT NULL,"
                + " config TEXT NOT NULL,"
                + " password TEXT NOT NULL,"
                + " hide INTEGER NOT NULL "
                + ");"
        );
        // Supports HistoryUpsertTask, which looks up and updates history rows by title.
        database.execSQL("CREATE INDEX history_index ON t_history(title);");

        database.execSQL("CREATE TABLE t_notify ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " historyId INTEGER NOT NULL, "
                + " sbnKey TEXT NOT NULL, "
                + " uniqueId TEXT NOT NULL, "
                + " packageName TEXT NOT NULL, "
                + " appName TEXT NOT NULL, "
                + " icon TEXT NOT NULL,"
                + " title TEXT NOT NULL, "
                + " content TEXT NOT NULL, "
                + " bitmap TEXT NOT NULL,"
                + " sbn TEXT NOT NULL,"
                + " time INTEGER NOT NULL "
                + ");"
        );
        // The leading historyId column serves NotifyTask's deletes and selects filtered by
        // historyId.
        database.execSQL("CREATE INDEX notify_index ON t_notify (historyId, uniqueId);");

        database.execSQL("CREATE TABLE t_file ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " n TEXT NOT NULL, "
                + " p TEXT NOT NULL, "
                + " u INTEGER NOT NULL, "
                + " c INTEGER NOT NULL);");
        // Serves the name lookups in MultiTask's file branch and in DbManager.queryFileTime.
        database.execSQL("CREATE INDEX file_index ON t_file (n);");

        // AUTOINCREMENT keeps _id growing with insertion order, so the ORDER BY _id ASC in
        // trimTable removes the earliest saved rows.
        database.execSQL("CREATE TABLE t_part ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " cid INTEGER NOT NULL, "
                + " t INTEGER NOT NULL, "
                + " n TEXT NOT NULL, "
                + " d TEXT NOT NULL, "
                + " i TEXT NOT NULL  "
                + ");"
        );

        // Backs the existence check on cid in DbManager.savePart.
        database.execSQL("CREATE INDEX part_index ON t_part (cid);");

        database.execSQL(FREEZE_TABLE);
    }

    /**
     * Frozen apps read by the freeze history screen: p is the package name, a the app name.
     */
    private static final String FREEZE_TABLE = "CREATE TABLE t_freeze ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + " p TEXT NOT NULL, "
            + " a TEXT NOT NULL);";

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Version 1 files lack the history and notification tables; these statements repeat the
        // ones in onCreate and must stay identical to them.
        if (oldVersion < 2) {
            database.execSQL("CREATE TABLE t_history ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " type INTEGER NOT NULL, "
                    + " emoji TEXT NOT NULL, "
                    + " title TEXT NOT NULL,"
                    + " config TEXT NOT NULL,"
                    + " password TEXT NOT NULL,"
                    + " hide INTEGER NOT NULL "
                    + ");"
            );
            database.execSQL("CREATE INDEX history_index ON t_history(title);");

            database.execSQL("CREATE TABLE t_notify ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " historyId INTEGER NOT NULL, "
                    + " sbnKey TEXT NOT NULL, "
                    + " uniqueId TEXT NOT NULL, "
                    + " packageName TEXT NOT NULL, "
                    + " appName TEXT NOT NULL, "
                    + " icon TEXT NOT NULL,"
                    + " title TEXT NOT NULL, "
                    + " content TEXT NOT NULL, "
                    + " bitmap TEXT NOT NULL,"
                    + " sbn TEXT NOT NULL,"
                    + " time INTEGER NOT NULL "
                    + ");"
            );
            database.execSQL("CREATE INDEX notify_index ON t_notify (historyId, uniqueId);");
        }

        // Each gate uses < rather than ==, so a jump from 2 to 6 runs this block and every later
        // one in order.
        if (oldVersion < 3) {
            database.execSQL("CREATE TABLE t_file ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " n TEXT NOT NULL, "
                    + " p TEXT NOT NULL, "
                    + " u INTEGER NOT NULL, "
                    + " c INTEGER NOT NULL);");
            database.execSQL("CREATE INDEX file_index ON t_file (n);");
        }

        if (oldVersion < 4) {
            database.execSQL("CREATE TABLE t_part ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + " cid INTEGER NOT NULL, "
                    + " t INTEGER NOT NULL, "
                    + " n TEXT NOT NULL, "
                    + " d TEXT NOT NULL, "
                    + " i TEXT NOT NULL  "
                    + ");"
            );
        }

        // The part index came one version after its table, so files already at version 4 get only
        // the index here.
        if (oldVersion < 5) {
            database.execSQL("CREATE INDEX part_index ON t_part (cid);");
        }

        // Reuses FREEZE_TABLE so the created and the upgraded freeze tables cannot drift apart.
        if (oldVersion < 6) {
            database.execSQL(FREEZE_TABLE);
        }
    }

}
