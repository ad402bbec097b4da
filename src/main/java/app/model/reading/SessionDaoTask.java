/*
 * Performs one write on the session table off the caller's thread. A SessionDaoTask is built with
 * a SessionDatabase and a mode, then executed with the rows to act on, and doInBackground picks
 * the operation from the mode. Each branch checks Room's transaction state, acquires a prepared
 * statement from the DAO, runs it inside a database transaction and releases the statement
 * afterwards. Only the first element of the params array is ever used.
 */
package app.model.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.AsyncTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one session operation through AsyncTask. mode 0 runs deleteAllQuery, 1 uses deleteAdapter,
 * 2 runs deleteAllButOneQuery bound to a session id, and any other mode uses updateAdapter.
 */
public final class SessionDaoTask extends AsyncTask {
    /**
     * Supplies the RoomDatabase and the prepared statements and adapters that every branch uses.
     */
    public final SessionDatabase sessionDao;
    // Selects which DAO operation doInBackground runs.
    public final int mode;

    /**
     * All four branches perform the same null check and assignment, so mode 0 and any value above
     * 3 behave like 1 to 3 here; the mode only matters in doInBackground.
     */
    public SessionDaoTask(SessionDatabase sessionDao, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
                this.sessionDao = sessionDao;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
                this.sessionDao = sessionDao;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
                this.sessionDao = sessionDao;
                return;
            default:
                Intrinsics.checkNotNullParameter(sessionDao, "sessionDao");
                this.sessionDao = sessionDao;
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                // Mode 0 expects the params array to be a Void[], and any other array type makes
                // this cast throw ClassCastException.
                Void[] voids = (Void[]) params;
                Intrinsics.checkNotNullParameter(voids, "voids");
                SessionDatabase dao = this.sessionDao;
                RoomDatabase database = dao.database;
                // Room's check that this blocking call is not made inside a coroutine-based
                // transaction; every branch calls it before touching the database.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement query = dao.deleteAllQuery;
                SupportSQLiteStatement statement = query.acquire();
                try {
                    database.beginTransaction();
                    // setTransactionSuccessful() runs only if executeUpdateDelete() returns normally, while
                    // endTransaction() runs in every case.
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement is released even when the inner block throws.
                    query.release(statement);
                }
                return null;
            }
            case 1: {
                // Every mode other than 0 needs a Session[] with at least one element. An empty
                // array throws ArrayIndexOutOfBoundsException, and elements after the first are
                // ignored.
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                Session session = sessions[0];
                SessionDatabase dao = this.sessionDao;
                RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    SessionDeleteAdapter adapter = dao.deleteAdapter;
                    // Here the statement is taken inside the transaction, whereas mode 0 takes it
                    // before beginTransaction().
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, session);
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    // The transaction is marked successful only after the delete has run and the
                    // statement has been released; if anything above throws, endTransaction()
                    // rolls the delete back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            case 2: {
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                // Only the id of the passed session reaches the query, and its other fields are
                // ignored.
                long sessionId = sessions[0].id;
                SessionDatabase dao = this.sessionDao;
                RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement query = dao.deleteAllButOneQuery;
                SupportSQLiteStatement statement = query.acquire();
                // The session id is bound to parameter 1 before the transaction begins.
                statement.bindLong(1, sessionId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        // Returning from inside the try still ends the transaction and releases the
                        // statement before the method exits.
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
            }
            default: {
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                Session[] copy = new Session[]{sessions[0]};
                SessionDatabase dao = this.sessionDao;
                RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    SessionUpdateAdapter adapter = dao.updateAdapter;
                    adapter.getClass();
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        // The update adapter binds every column plus the id again for its WHERE
                        // clause, so the row whose id matches receives all fields of this session.
                        adapter.bind(statement, copy[0]);
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        }
    }
}
