package app.model.reading;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import E0.o_2;
import E0.q_2;
import E0.t_2;

import org.calbetec.speedometer.MainApplication;
import org.calbetec.speedometer.model.database.LocalDatabase;
import kotlin.jvm.internal.Intrinsics;
import app.AppContext;

public final class SessionRepository {
    public final SessionDatabase sessionDao;
    public final SpeedDao speedDao;
    public static final kotlin.Lazy lazyDefaults = kotlin.LazyKt.lazy(DefaultValueSupplier.INSTANCE);

    /**
     * Both DAOs come from getDatabase. It is called twice but builds the database at most once.
     */
    public SessionRepository() {
        SessionDatabase sessionDao = getDatabase().sessionDao();
        Intrinsics.checkNotNullExpressionValue(sessionDao, "sessionDao(...)");
        this.sessionDao = sessionDao;
        SpeedDao speedDao = getDatabase().speedDao();
        Intrinsics.checkNotNullExpressionValue(speedDao, "speedDao(...)");
        this.speedDao = speedDao;
    }

    public static LocalDatabase getDatabase() {
        MainApplication application = MainApplication.instance;
        Context context = AppContext.getContext();
        Class<LocalDatabase> databaseClass = LocalDatabase.class;
        LocalDatabase localDatabase;
        // Holding the lock on LocalDatabase.class turns the null check and the build into one
        // step, so concurrent callers of this method cannot each build an instance.
        synchronized (databaseClass) {
            if (LocalDatabase.instance == null) {
                // A different file name here would open a separate database file and leave the
                // rows already stored in "speeds.db" behind.
                o_2 builder = L3.b_2.h(context.getApplicationContext(), databaseClass, "speeds.db");
                builder.l = false;
                builder.m = true;
                builder.j = true;
                LocalDatabase.instance = (LocalDatabase) builder.b();
            }
            localDatabase = LocalDatabase.instance;
        }
        Intrinsics.checkNotNullExpressionValue(localDatabase, "getInstance(...)");
        return localDatabase;
    }

    public final void saveSession(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        SessionDatabase target = this.sessionDao;
        Session[] row = new Session[]{session};
        // The work runs through AsyncTask with mode 1, and this method returns before that work
        // finishes.
        new SessionDaoTask(target, 1).execute(row);
    }

    /**
     * Runs the query synchronously on the caller's thread. Rows come back ordered by id, and no
     * matching rows gives an empty list.
     */
    public final ArrayList getSpeedsForSession(Session session) {
        long id = session.id;
        SpeedDao storeDao = this.speedDao;
        storeDao.getClass();
        t_2 query = t_2.i("SELECT * FROM speed WHERE session_id = ? ORDER BY id", 1);
        query.e(1, id);
        q_2 database = (q_2) storeDao.database;
        database.b();
        Cursor cursor = database.l(query, null);
        try {
            int columnIndex = android.support.v4.media.session.a_2.o(cursor, "id");
            int columnIndex2 = android.support.v4.media.session.a_2.o(cursor, "session_id");
            int columnIndex3 = android.support.v4.media.session.a_2.o(cursor, "seconds");
            int columnIndex4 = android.support.v4.media.session.a_2.o(cursor, "speed");
            int columnIndex5 = android.support.v4.media.session.a_2.o(cursor, "distance");
            int columnIndex6 = android.support.v4.media.session.a_2.o(cursor, "longitude");
            int columnIndex7 = android.support.v4.media.session.a_2.o(cursor, "latitude");
            // The list is presized from the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Speed speed = new Speed(cursor.getLong(columnIndex), cursor.getLong(columnIndex2), cursor.getInt(columnIndex3), cursor.getFloat(columnIndex4), cursor.getFloat(columnIndex5), cursor.getFloat(columnIndex6), cursor.getFloat(columnIndex7));
                arrayList.add(speed);
            }
            return arrayList;
        } finally {
            // The cursor and the query are released even if reading a row throws.
            cursor.close();
            query.j();
        }
    }
}
