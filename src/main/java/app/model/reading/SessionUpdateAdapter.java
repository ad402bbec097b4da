package app.model.reading;

import E0.q_2;

import java.util.Date;

public final class SessionUpdateAdapter extends E0.d_2 {
    public final SessionDatabase db;

    public SessionUpdateAdapter(SessionDatabase dao, q_2 database) {
        super(database, 0);
        this.db = dao;
    }

    @Override
    public final String c() {
        // Parameter 9 is the WHERE key. Writing the same id to parameter 1 keeps the row's id
        // unchanged, and OR ABORT stops the statement on a constraint failure.
        return "UPDATE OR ABORT `session` SET `id` = ?,`data_time` = ?,`seconds` = ?,`mode` = ?,`sum_distances` = ?,`max_speed` = ?,`sum_speeds` = ?,`count_speeds` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(J0.j statement, Object entity) {
        Session session = (Session) entity;
        statement.e(1, session.id);
        this.db.cache.getClass();
        Date value = session.dataTime;
        Long valueLong = value != null ? Long.valueOf(value.getTime()) : null;
        if (valueLong == null) {
            statement.c(2);
        } else {
            statement.e(2, valueLong.longValue());
        }
        statement.e(3, session.seconds);
        statement.e(4, session.mode);
        statement.d(5, session.sumDistances);
        statement.d(6, session.maxSpeed);
        statement.d(7, session.sumSpeeds);
        statement.e(8, session.countSpeeds);
        // If no row has this id, the update changes nothing.
        statement.e(9, session.id);
    }
}
