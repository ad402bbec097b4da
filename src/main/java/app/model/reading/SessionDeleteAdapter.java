/*
 * Deletes one session row, matched by its id alone.
 */
package app.model.reading;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SessionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `session` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only the id fills the single placeholder; every other field of the session is ignored.
        statement.bindLong(1, ((Session) entity).id);
    }
}
