package app.model.reading;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * kind 0 deletes every session but the one whose id is bound; kind 1 deletes all sessions.
 */
public final class SessionQuery extends SharedSQLiteStatement {
    public final int kind;

    public SessionQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return this.kind == 0 ? "DELETE FROM session WHERE id != ?" : "DELETE FROM session";
    }
}
