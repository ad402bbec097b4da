/*
 * Robolectric tests of the history drawer on the main screen and of the statistics screen, run
 * against the real session database. setUp runs AsyncTasks inline, empties the session table,
 * grants fine location and enables GPS, so each test starts with no rows and can record. The first
 * test records two sessions through ActivityMain's play/stop button and ActivityMainTest's
 * helpers, then opens one from the list and clears them. The second inserts a session with three
 * speeds directly and reads it back through ActivityStatistics. Room answers on its own threads,
 * so list contents are polled with await, which sleeps and idles the main looper between checks.
 */
package org.calbetec.speedometer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.reading.Session;
import app.model.reading.SessionRepository;
import app.model.reading.Speed;

import java.time.Duration;
import java.util.Date;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.model.service.LocationService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndStatisticsTest {
    /**
     * The repository is a process-wide singleton, so its rows outlive one test unless setUp
     * deletes them.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final SessionRepository repository = SessionRepository.getInstance();

    @Before
    public void setUp() {
        // Runs each AsyncTask body on the calling thread, so work the screens start has finished
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The raw delete empties the shared database; the counts of 2, 1 and 0 asserted below
        // depend on starting with no sessions.
        repository.sessionDao.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM session");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Play on the main screen, then a GPS fix of 10 m/s. */
    private void playAndMove(ActivityMain activity) {
        // The looper is idled after the click so the work it posts runs before the 10 m/s fix is
        // delivered.
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityMainTest.move(10f, 1000L);
    }

    private void clear(ActivityMain activity) {
        // The confirmation is taken as the latest dialog, so nothing else may open a dialog
        // between this click and the positive press.
        activity.findViewById(R.id.history_clear).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void drawerListsSessionsOpensOneAndClearsThem() {
        LocationService service = ActivityMainTest.newService();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.history_list);
        // A session recorded and stopped: FINISH opens its statistics over the main screen.
        playAndMove(activity);
        // The session id exists only once play and the first fix have gone through playAndMove.
        long first = service.getTracker().session.id;
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is paused and stopped and the old service destroyed, then a new service is
        // made before restarting, so the second recording runs on a fresh service.
        controller.pause().stop();
        service.onDestroy();
        service = ActivityMainTest.newService();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the main screen a second session is being recorded.
        playAndMove(activity);
        long second = service.getTracker().session.id;
        // Room reads the list on its own thread and posts it.
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        // Position 1 holds the older session, as the next assertion expects the first id, so the
        // list puts the newest first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Moves the looper clock 300 ms so the delayed start of the statistics screen has happened
        // before its id is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(first, ActivityMainTest.nextStatisticsId());

        // Clearing while a session is being recorded keeps that one.
        clear(activity);
        await(() -> list.getAdapter().getItemCount() == 1);
        try (Cursor cursor = repository.sessionDao.database.query("SELECT id FROM session", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(second, cursor.getLong(0));
        }
        // Once it has ended, Clear empties the list.
        activity.getBinding().playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clear(activity);
        await(() -> activity.findViewById(R.id.history_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, countSessions());
    }

    @Test
    public void statisticsShowTheSessionAndDeleteIt() {
        // The assertions below expect 125 to show as 00:02:05 (2 min 5 s) and 1500.0 as 1.5, that
        // is divided by 1000.
        Session session = new Session(0L, new Date(), 125, 1, 1500.0, 12f, 30.0, 3);
        // The generated id is stored on the session so the speeds inserted next refer to it.
        session.id = repository.sessionDao.insertAdapter.insertAndReturnId(session);
        for (int i = 1; i <= 3; i++) {
            // Three speeds, 4, 8 and 12, each at 500 times its index; the graph adapter is
            // expected to hold one item per speed.
            repository.speedDao.insertSpeed(new Speed(0L, session.id, i, 4f * i, 500f * i, 0f, 0f));
        }
        Intent intent = new Intent(application, ActivityStatistics.class).putExtra("EXTRA_ID", session.id);
        ActivityStatistics activity = Robolectric.buildActivity(ActivityStatistics.class, intent).setup().get();
        // 700 ms of looper time lets the delayed loading and drawing of the screen finish before
        // its text is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(containsText(root, "1.5"));
        assertTrue(containsText(root, "00:02:05"));
        RecyclerView graph = activity.findViewById(R.id.recyclerview);
        assertEquals(3, graph.getAdapter().getItemCount());

        activity.buttonDeleteClick(root);
        // The delete button sits in the latest dialog, which buttonDeleteClick has just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, countSessions());
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, idling the main looper after each sleep
     * so posted Room results reach the views; the final assert fails if the condition still does
     * not hold.
     */
    private static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent stop.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int countSessions() {
        // Counts rows with a direct query, independent of what the screens show.
        try (Cursor cursor = repository.sessionDao.database.query("SELECT id FROM session", null)) {
            return cursor.getCount();
        }
    }

    /**
     * Depth-first search of the view tree; it matches substrings, so "1.5" would also match
     * "11.5".
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
