package app.model.reading;

import E0.q_2;

import java.util.Date;

public final class SessionInsertAdapter extends E0.d_2 {
    public final SessionDatabase db;

    public SessionInsertAdapter(SessionDatabase dao, q_2 database) {
        super(database, 1);
        this.db = dao;
    }

    @Override
    public final String c() {
        // nullif(?, 0) binds NULL when the id is 0. With OR REPLACE, a row with a matching key is
        // replaced instead of raising a conflict.
        return "INSERT OR REPLACE INTO `session` (`id`,`data_time`,`seconds`,`mode`,`sum_distances`,`max_speed`,`sum_speeds`,`count_speeds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(J0.j statement, Object entity) {
        Session session = (Session) entity;
        statement.e(1, session.id);
        SessionDatabase sessionDatabase = this.db;
        sessionDatabase.cache.getClass();
        Date value = session.dataTime;
        // Dates are stored as epoch milliseconds; for example, 1970-01-01T00:00:01Z becomes 1000.
        Long valueLong = value != null ? Long.valueOf(value.getTime()) : null;
        if (valueLong == null) {
            statement.c(2);
        } else {
            statement.e(2, valueLong.longValue());
        }
        statement.e(3, session.seconds);
        statement.e(4, session.mode);
        statement.d(5, session.sumDistances);
        // The float maxSpeed is widened to double when it is bound.
        statement.d(6, session.maxSpeed);
        statement.d(7, session.sumSpeeds);
        statement.e(8, session.countSpeeds);
    }
}
