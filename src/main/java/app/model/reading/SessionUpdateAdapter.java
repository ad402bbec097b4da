/*
 * Supplies Room with the update statement for a Session and binds all of its fields, so that a
 * SessionDaoTask in its default mode rewrites a whole row matched by id.
 */
package app.model.reading;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final SessionDatabase dao;

    public SessionUpdateAdapter(SessionDatabase dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops the statement on a constraint violation. When no row has the given id,
        // nothing is updated and no error is raised.
        return "UPDATE OR ABORT `session` SET `id` = ?,`data_time` = ?,`seconds` = ?,`mode` = ?,`sum_distances` = ?,`max_speed` = ?,`sum_speeds` = ?,`count_speeds` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Session session = (Session) entity;
        statement.bindLong(1, session.id);
        this.dao.dateConverter.getClass();
        Date value = session.dataTime;
        Long valueLong = value != null ? Long.valueOf(value.getTime()) : null;
        if (valueLong == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, valueLong.longValue());
        }
        statement.bindLong(3, session.seconds);
        statement.bindLong(4, session.mode);
        statement.bindDouble(5, session.sumDistances);
        statement.bindDouble(6, session.maxSpeed);
        statement.bindDouble(7, session.sumSpeeds);
        statement.bindLong(8, session.countSpeeds);
        // Parameter 9 feeds the WHERE clause with the same id that was bound to parameter 1, so
        // the id column keeps its value.
        statement.bindLong(9, session.id);
    }
}
