/*
 * Gives app code one entry point to stored sessions and speeds. getInstance returns a lazily
 * created shared repository, whose constructor pulls both DAOs from a process-wide Room database
 * that getDatabase builds on first use. Deleting a session is handed to a background
 * SessionDaoTask and returns at once, while reading a session's speeds runs synchronously on the
 * calling thread.
 */
package app.model.reading;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import org.calbetec.speedometer.model.database.LocalDatabase;
import kotlin.jvm.internal.Intrinsics;
import app.AppContext;

public final class SessionRepository {
    public final SessionDatabase sessionDao;
    public final SpeedDao speedDao;
    /**
     * kotlin.lazy computes the value once, on the first getInstance call, through
     * DefaultValueSupplier, and returns that same object afterwards.
     */
    public static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(DefaultValueSupplier.INSTANCE);
    /** The session being recorded, set by the tracker. */
    public Session currentSession;

    public SessionRepository() {
        // Both calls return the same database, since getDatabase builds it only once.
        SessionDatabase sessionDao = getDatabase().sessionDao();
        Intrinsics.checkNotNullExpressionValue(sessionDao, "sessionDao(...)");
        this.sessionDao = sessionDao;
        SpeedDao speedDao = getDatabase().speedDao();
        Intrinsics.checkNotNullExpressionValue(speedDao, "speedDao(...)");
        this.speedDao = speedDao;
    }

    public static SessionRepository getInstance() {
        return (SessionRepository) lazyInstance.getValue();
    }

    public static LocalDatabase getDatabase() {
        Context context = AppContext.getContext();
        Class<LocalDatabase> databaseClass = LocalDatabase.class;
        LocalDatabase localDatabase;
        // Locking on LocalDatabase.class means that concurrent first callers build the database
        // only once, and later callers find the instance already set and reuse it.
        synchronized (databaseClass) {
            if (LocalDatabase.instance == null) {
                RoomDatabase.Builder<LocalDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "speeds.db");
                // On a schema version change with no migration, Room drops and recreates the
                // tables and loses stored sessions. allowMainThreadQueries lets synchronous reads
                // such as getSpeedsForSession run on the main thread.
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                LocalDatabase.instance = builder.build();
            }
            localDatabase = LocalDatabase.instance;
        }
        Intrinsics.checkNotNullExpressionValue(localDatabase, "getInstance(...)");
        return localDatabase;
    }

    public final void deleteSession(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        SessionDatabase target = this.sessionDao;
        Session[] row = new Session[]{session};
        // Mode 1 selects the delete adapter. The delete completes later, so the session may still
        // appear in queries right after this method returns.
        new SessionDaoTask(target, 1).execute(row);
    }

    public final ArrayList getSpeedsForSession(Session session) {
        long id = session.id;
        SpeedDao speedDao = this.speedDao;
        speedDao.getClass();
        // Speeds for one session come back in ascending id order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM speed WHERE session_id = ? ORDER BY id", 1);
        query.bindLong(1, id);
        RoomDatabase database = speedDao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            ArrayList speeds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Speed speed = new Speed(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getInt(secondsIndex), cursor.getFloat(speedIndex), cursor.getFloat(distanceIndex), cursor.getFloat(longitudeIndex), cursor.getFloat(latitudeIndex));
                speeds.add(speed);
            }
            return speeds;
        } finally {
            cursor.close();
            // The query is released back to Room only after the cursor closes, and this happens
            // even when mapping a row throws.
            query.release();
        }
    }
}
