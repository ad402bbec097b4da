/*
 * Gathers the session table's Room plumbing in one object. The constructor builds insert, delete
 * and update adapters plus two shared queries over one RoomDatabase, and SessionDaoTask reads
 * these fields to run its writes. getAllSessions turns the table into observable data by mapping
 * each cursor row back into a Session.
 */
package app.model.reading;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SessionDatabase {
    public final RoomDatabase database;
    public final SessionInsertAdapter insertAdapter;
    public final SessionDeleteAdapter deleteAdapter;
    public final SessionUpdateAdapter updateAdapter;
    public final SessionQuery deleteAllButOneQuery;
    public final SessionQuery deleteAllQuery;
    public final DateConverter dateConverter = new DateConverter(15);

    public SessionDatabase(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SessionInsertAdapter(this, database);
        this.deleteAdapter = new SessionDeleteAdapter(database);
        this.updateAdapter = new SessionUpdateAdapter(this, database);
        // Both queries come from SessionQuery and differ only in the second constructor argument.
        // SessionDaoTask runs deleteAllQuery for mode 0 and deleteAllButOneQuery with a bound id
        // for mode 2.
        this.deleteAllButOneQuery = new SessionQuery(database, 0);
        this.deleteAllQuery = new SessionQuery(database, 1);
    }

    /** All sessions, newest first; the LiveData follows every change of the table. */
    public final LiveData<List<Session>> getAllSessions() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY id DESC", 0);
        // Because the session table is registered, Room reruns this block whenever that table is
        // invalidated; passing false keeps each run outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"session"}, false, () -> {
            Cursor cursor = this.database.query(query, null);
            try {
                // Columns are looked up by name, so a missing column throws
                // IllegalArgumentException rather than reading the wrong field.
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dataTime = CursorUtil.getColumnIndexOrThrow(cursor, "data_time");
                int seconds = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int mode = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                int sumDistances = CursorUtil.getColumnIndexOrThrow(cursor, "sum_distances");
                int maxSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "max_speed");
                int sumSpeeds = CursorUtil.getColumnIndexOrThrow(cursor, "sum_speeds");
                int countSpeeds = CursorUtil.getColumnIndexOrThrow(cursor, "count_speeds");
                List<Session> sessions = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // data_time holds epoch milliseconds, which new Date(long) turns back into a
                    // Date.
                    sessions.add(new Session(cursor.getLong(id), new Date(cursor.getLong(dataTime)), cursor.getInt(seconds),
                            cursor.getInt(mode), cursor.getDouble(sumDistances), cursor.getFloat(maxSpeed),
                            cursor.getDouble(sumSpeeds), cursor.getInt(countSpeeds)));
                }
                return sessions;
            } finally {
                cursor.close();
            }
        });
    }
}
