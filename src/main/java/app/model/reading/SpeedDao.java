/*
 * Inserts speed rows through a Room insertion adapter whose statement binds the seven Speed fields
 * in column order. insertSpeed runs each insert in its own transaction and returns the new row id.
 */
package app.model.reading;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The DAO of the speed table. Its query lives in SessionRepository.getSpeedsForSession.
 */
public final class SpeedDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public SpeedDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) lets an id of 0 take the next generated id.
                return "INSERT OR ABORT INTO `speed` (`id`,`session_id`,`seconds`,`speed`,`distance`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                Speed speed = (Speed) entity;
                statement.bindLong(1, speed.id);
                statement.bindLong(2, speed.sessionId);
                statement.bindLong(3, speed.seconds);
                // The float fields are bound as doubles in slots 4 to 7, matching the column order
                // of the query.
                statement.bindDouble(4, speed.value);
                statement.bindDouble(5, speed.distance);
                statement.bindDouble(6, speed.longitude);
                statement.bindDouble(7, speed.latitude);
            }
        };
    }

    public final long insertSpeed(Speed speed) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(speed);
            this.database.setTransactionSuccessful();
            // The finally block ends the transaction after the id has been taken, so the caller
            // gets the committed row's id.
            return id;
        } finally {
            this.database.endTransaction();
        }
    }
}
