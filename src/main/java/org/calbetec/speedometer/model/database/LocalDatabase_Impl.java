/*
 * Room database implementation over the speed and session tables. createOpenHelper wraps a
 * RoomOpenHelper, driven by the schema delegate and two schema hashes, in the configured SQLite
 * helper factory. Once the database opens, onOpened keeps the connection and starts the
 * invalidation tracker on both tables. Each DAO getter builds its DAO on first use and then
 * returns the same one, and clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package org.calbetec.speedometer.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import schema.OpenHelperDelegate;

import app.model.reading.SessionDatabase;
import app.model.reading.SpeedDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDatabase_Impl extends LocalDatabase {
    public volatile SpeedDao speedDao;
    public volatile SessionDatabase sessionDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are tracked, so both maps are empty.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "speed", "session");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate gets this database so that it can call onOpened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this), "db5e31e38ec68aa377345c03d8534c66", "bf2d4db249c34b1cd6fe827075d7f536");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    /** Called by the schema's open helper delegate when the database is opened. */
    public final void onOpened(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves both tables as they were.
            super.beginTransaction();
            database.execSQL("DELETE FROM `speed`");
            database.execSQL("DELETE FROM `session`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM runs only outside a transaction, since SQLite rejects it inside one, as
            // happens when this call is nested in an outer transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Neither DAO needs type converters, so each maps to an empty list.
        HashMap typeConverters = new HashMap();
        typeConverters.put(SpeedDao.class, Collections.emptyList());
        typeConverters.put(SessionDatabase.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final SpeedDao speedDao() {
        SpeedDao dao;
        // This path takes no lock; the field is volatile, so a DAO set by another thread is seen
        // once written.
        if (this.speedDao != null) {
            return this.speedDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that callers racing past the first check build only one
            // SpeedDao.
            if (this.speedDao == null) {
                this.speedDao = new SpeedDao(this);
            }
            dao = this.speedDao;
        }
        return dao;
    }

    @Override
    public final SessionDatabase sessionDao() {
        SessionDatabase dao;
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        // Same double-checked creation as speedDao, so each caller gets a single shared
        // SessionDatabase.
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new SessionDatabase(this);
            }
            dao = this.sessionDao;
        }
        return dao;
    }
}
