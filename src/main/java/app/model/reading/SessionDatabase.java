package app.model.reading;

import androidx.room.RoomDatabase;

/**
 * A single database handle is shared by every adapter and query built here.
 */
public final class SessionDatabase {
    public final RoomDatabase database;
    public final SessionInsertAdapter insertAdapter;
    public final SessionDeleteAdapter deleteAdapter;
    public final SessionUpdateAdapter updateAdapter;
    public final SessionQuery clearAllQuery;
    public final SessionQuery deleteOldQuery;
    public final B2.e_2 cache = new B2.e_2(15);

    public SessionDatabase(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SessionInsertAdapter(this, database);
        this.deleteAdapter = new SessionDeleteAdapter(database);
        this.updateAdapter = new SessionUpdateAdapter(this, database);
        // The int argument alone decides which statement each SessionQuery holds, so swapping 0
        // and 1 swaps the two queries.
        this.clearAllQuery = new SessionQuery(database, 0);
        this.deleteOldQuery = new SessionQuery(database, 1);
    }
}
