package app.model.reading;

import E0.q_2;
import E0.z_2;

import android.os.AsyncTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one session operation through AsyncTask. mode 0 runs deleteOldQuery, 1 uses deleteAdapter,
 * 2 runs clearAllQuery bound to a session id, and any other mode uses updateAdapter.
 */
public final class SessionDaoTask extends AsyncTask {
    public final SessionDatabase sessionDao;
    // Selects which DAO operation doInBackground runs.
    public final int mode;

    /**
     * Every branch does the same check and assignment. Mode 0 takes the default branch here and
     * only makes a difference in doInBackground.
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
        // Modes other than 0 read only params[0] and ignore any extra elements. An empty array
        // throws ArrayIndexOutOfBoundsException.
        switch (this.mode) {
            case 0: {
                Void[] voids = (Void[]) params;
                Intrinsics.checkNotNullParameter(voids, "voids");
                SessionDatabase dao = this.sessionDao;
                q_2 database = dao.database;
                database.b();
                z_2 query = dao.deleteOldQuery;
                J0.j statement = query.a();
                try {
                    database.c();
                    // n() runs only if statement.b() returns normally, while j() runs in every
                    // case, so a throw skips n() but never j().
                    try {
                        statement.b();
                        database.n();
                    } finally {
                        database.j();
                    }
                } finally {
                    // The statement goes back to query.d even when the inner block throws.
                    query.d(statement);
                }
                return null;
            }
            case 1: {
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                Session session = sessions[0];
                SessionDatabase dao = this.sessionDao;
                q_2 database = dao.database;
                database.b();
                database.c();
                try {
                    SessionDeleteAdapter adapter = dao.deleteAdapter;
                    // Here the statement is taken inside the c()/j() pair, whereas mode 0 takes it
                    // before c().
                    J0.j statement = adapter.a();
                    try {
                        adapter.e(statement, session);
                        statement.b();
                    } finally {
                        adapter.d(statement);
                    }
                    database.n();
                } finally {
                    database.j();
                }
                return null;
            }
            case 2: {
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                long sessionId = sessions[0].id;
                SessionDatabase dao = this.sessionDao;
                q_2 database = dao.database;
                database.b();
                z_2 query = dao.clearAllQuery;
                J0.j statement = query.a();
                // The session id is bound to parameter 1 before c() runs.
                statement.e(1, sessionId);
                try {
                    database.c();
                    try {
                        statement.b();
                        database.n();
                        // Returning from inside the try still runs j() and then query.d before the
                        // method exits.
                        return null;
                    } finally {
                        database.j();
                    }
                } finally {
                    query.d(statement);
                }
            }
            default: {
                Session[] sessions = (Session[]) params;
                Intrinsics.checkNotNullParameter(sessions, "session");
                Session[] copy = new Session[]{sessions[0]};
                SessionDatabase dao = this.sessionDao;
                q_2 database = dao.database;
                database.b();
                database.c();
                try {
                    SessionUpdateAdapter adapter = dao.updateAdapter;
                    adapter.getClass();
                    J0.j statement = adapter.a();
                    try {
                        adapter.e(statement, copy[0]);
                        statement.b();
                    } finally {
                        adapter.d(statement);
                    }
                    database.n();
                } finally {
                    database.j();
                }
                return null;
            }
        }
    }
}
