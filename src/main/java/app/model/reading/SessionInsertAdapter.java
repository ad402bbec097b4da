/*
 * Supplies Room with the insert statement for a Session and binds the session's fields to it in
 * column order.
 */
package app.model.reading;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

public final class SessionInsertAdapter extends EntityInsertionAdapter {
    public final SessionDatabase dao;

    public SessionInsertAdapter(SessionDatabase dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites an existing row whose key collides, and nullif(?, 0) turns an id
        // of 0 into NULL, so a fresh Session from the no-argument constructor is never stored
        // under id 0.
        return "INSERT OR REPLACE INTO `session` (`id`,`data_time`,`seconds`,`mode`,`sum_distances`,`max_speed`,`sum_speeds`,`count_speeds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Session session = (Session) entity;
        statement.bindLong(1, session.id);
        this.dao.dateConverter.getClass();
        Date value = session.dataTime;
        // Dates are bound as epoch milliseconds, and a null dataTime would become SQL NULL.
        Long valueLong = value != null ? Long.valueOf(value.getTime()) : null;
        if (valueLong == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, valueLong.longValue());
        }
        statement.bindLong(3, session.seconds);
        statement.bindLong(4, session.mode);
        statement.bindDouble(5, session.sumDistances);
        // maxSpeed is a float and is widened to double for binding.
        statement.bindDouble(6, session.maxSpeed);
        statement.bindDouble(7, session.sumSpeeds);
        statement.bindLong(8, session.countSpeeds);
    }
}
