/*
 * Tests SessionRepository against its database under Robolectric. Speeds are read back per session
 * in id order. Sessions are removed either one at a time or through SessionDaoTask kinds 2 and 0.
 * A stored date must survive the round trip to the millisecond. Session rows are checked with raw
 * SQL on the DAO's database rather than through repository reads.
 */
package app.model.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SessionRepositoryTest {
    private SessionRepository repository;

    @Before
    public void setUp() {
        // SessionDaoTask's work runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        repository = SessionRepository.getInstance();
    }

    private Session insertSession(Date date) {
        // Every session inserted here has the same totals; only the date varies.
        Session session = new Session(0L, date, 30, 1, 120.0, 5f, 40.0, 10);
        // The session is built with id 0L, so the generated id is copied back for the speeds and
        // deletes that refer to it.
        session.id = repository.sessionDao.insertAdapter.insertAndReturnId(session);
        return session;
    }

    private List<Long> sessionIds() {
        List<Long> ids = new ArrayList<>();
        // Ascending id order lets the result be compared directly with an expected list.
        try (Cursor cursor = repository.sessionDao.database.query("SELECT id FROM session ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    @Test
    public void speedsOfASessionReadBackInIdOrder() {
        Session session = insertSession(new Date());
        Session other = insertSession(new Date());
        // A speed of the other session sits between the two, so the read has to filter by session
        // id and keep insertion order.
        repository.speedDao.insertSpeed(new Speed(0L, session.id, 1, 3f, 3f, 13.4f, 52.5f));
        repository.speedDao.insertSpeed(new Speed(0L, other.id, 1, 9f, 9f, 0f, 0f));
        repository.speedDao.insertSpeed(new Speed(0L, session.id, 2, 4f, 7f, 13.5f, 52.6f));

        // The list is untyped, so its elements are cast to Speed.
        ArrayList<?> speeds = repository.getSpeedsForSession(session);
        assertEquals(2, speeds.size());
        Speed first = (Speed) speeds.get(0);
        Speed second = (Speed) speeds.get(1);
        assertTrue(first.id < second.id);
        assertEquals(3f, first.value, 0f);
        assertEquals(4f, second.value, 0f);
        assertEquals(7f, second.distance, 0f);
        // The stored float longitude is compared with a small tolerance instead of exactly.
        assertEquals(13.5f, second.longitude, 0.0001f);
        assertEquals(session.id, second.sessionId);
    }

    @Test
    public void deleteSessionDeletesItAndTasksClearTheList() {
        Session kept = insertSession(new Date());
        Session deleted = insertSession(new Date());
        repository.deleteSession(deleted);
        assertTrue(sessionIds().contains(kept.id));
        assertTrue(!sessionIds().contains(deleted.id));

        // A third session is added, so kind 2 with the kept session must remove both others and
        // leave only the kept id.
        insertSession(new Date());
        new SessionDaoTask(repository.sessionDao, 2).execute(new Session[]{kept});
        assertEquals(List.of(kept.id), sessionIds());

        // Kind 0 with no arguments empties the whole table.
        new SessionDaoTask(repository.sessionDao, 0).execute(new Void[0]);
        assertEquals(List.of(), sessionIds());
    }

    @Test
    public void storedDateReadsBackTheSame() {
        // The 123 ms part checks that the stored value is not cut to whole seconds.
        Date date = new Date(1_700_000_000_123L);
        Session session = insertSession(date);
        // data_time is read as a long count of milliseconds and must rebuild an equal Date.
        try (Cursor cursor = repository.sessionDao.database.query(
                "SELECT data_time FROM session WHERE id = ?", new Object[]{session.id})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(date, new Date(cursor.getLong(0)));
        }
    }
}
