/*
 * Room's open-helper callbacks for LocalDatabase_Impl. createAllTables makes the speed and session
 * tables, dropAllTables removes both, and onOpen hands the opened database back to
 * database.onOpened. onValidateSchema reports a valid schema without inspecting the tables.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.calbetec.speedometer.model.database.LocalDatabase_Impl;

/** Creates and opens the schema of LocalDatabase: the tables "speed" and "session". */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final LocalDatabase_Impl database;

    public OpenHelperDelegate(LocalDatabase_Impl database) {
        // 1 is the schema version given to Room.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // session_id is a plain INTEGER with no foreign key or index, so the database itself links
        // no speed row to a session row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `speed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `speed` REAL NOT NULL, `distance` REAL NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL)");
        // data_time is the only nullable column in either table; every other column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_time` INTEGER, `seconds` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `sum_distances` REAL NOT NULL, `max_speed` REAL NOT NULL, `sum_speeds` REAL NOT NULL, `count_speeds` INTEGER NOT NULL)");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `speed`");
        db.execSQL("DROP TABLE IF EXISTS `session`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        this.database.onOpened(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
