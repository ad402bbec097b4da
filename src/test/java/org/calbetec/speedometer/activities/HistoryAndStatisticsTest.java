package org.calbetec.speedometer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndStatisticsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SessionRepository repository = SessionRepository.getInstance();
    private Session session;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // No measurement is running.
        repository.currentSession = null;
        repository.sessionDao.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM session");
        session = new Session(0L, new Date(), 125, 1, 1500.0, 12f, 30.0, 3);
        session.id = repository.sessionDao.insertAdapter.insertAndReturnId(session);
        for (int i = 1; i <= 3; i++) {
            repository.speedDao.insertSpeed(new Speed(0L, session.id, i, 4f * i, 500f * i, 0f, 0f));
        }
    }

    @Test
    public void drawerListsSessionsOpensOneAndClearsThem() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_list);
        // Room reads the list on its own thread and posts it.
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(application).getNextStartedActivity();
        while (next != null && !ActivityStatistics.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(application).getNextStartedActivity();
        }
        assertEquals(session.id, next.getLongExtra("EXTRA_ID", 0L));

        activity.findViewById(R.id.history_clear).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> activity.findViewById(R.id.history_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void statisticsShowTheSessionAndDeleteIt() {
        Intent intent = new Intent(application, ActivityStatistics.class).putExtra("EXTRA_ID", session.id);
        ActivityStatistics activity = Robolectric.buildActivity(ActivityStatistics.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(containsText(root, "1.5"));
        assertTrue(containsText(root, "00:02:05"));
        RecyclerView graph = activity.findViewById(R.id.recyclerview);
        assertEquals(3, graph.getAdapter().getItemCount());

        activity.buttonDeleteClick(root);
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, countSessions());
    }

    private static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int countSessions() {
        try (android.database.Cursor cursor = repository.sessionDao.database.query("SELECT id FROM session", null)) {
            return cursor.getCount();
        }
    }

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
