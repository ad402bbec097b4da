/*
 * Robolectric test that stores one session with three speeds and binds the statistics layout, in
 * its portrait or landscape binding, to a LocationOwner and a MainViewModel. It publishes the
 * session through ShowSessionTask kind 10 on the main thread and checks the totals and the first
 * graph row. It then stores miles per hour as the unit and pauses and resumes the activity, which
 * must make the texts follow the new unit.
 */
package app.databinding.speedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.model.gps.LocationOwner;
import app.model.reading.Session;
import app.model.reading.SessionRepository;
import app.model.reading.Speed;
import app.settings.AppSettings;
import app.ui.MainViewModel;
import org.calbetec.speedometer.R;
import tasks.ShowSessionTask;

@RunWith(RobolectricTestRunner.class)
public class StatisticsBindingTest {

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsTheSessionAndFollowsTheUnit() {
        showsTheSessionAndFollowsTheUnit(false);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheSessionAndFollowsTheUnit() {
        showsTheSessionAndFollowsTheUnit(true);
    }

    /**
     * Shared by both orientation tests; only the binding class built over the inflated root
     * differs.
     */
    private void showsTheSessionAndFollowsTheUnit(boolean landscape) {
        // 1500 m in 3725 s, max 10 m/s, average 25 / 5 = 5 m/s; speeds of 5, 10 and 2.5 m/s
        SessionRepository repository = SessionRepository.getInstance();
        Session session = new Session(0L, new Date(), 3725, 1, 1500.0, 10f, 25.0, 5);
        // The generated id is stored back on the session, because the speeds below refer to it and
        // getSpeedsForSession looks them up by it.
        session.id = repository.sessionDao.insertAdapter.insertAndReturnId(session);
        for (float value : new float[]{5f, 10f, 2.5f}) {
            repository.speedDao.insertSpeed(new Speed(0L, session.id, 1, value, 0f, 0f, 0f));
        }

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        View root = activity.getLayoutInflater().inflate(R.layout.activity_statistics, null);
        // The config qualifier decides which variant of activity_statistics is inflated, and the
        // binding class is chosen to match that variant.
        SpeedGraphBindingBase binding = landscape ? new ActivityStatisticsLandBinding(root) : new VerticalGraphBinding(root);
        LocationOwner model = new LocationOwner();
        MainViewModel units = new MainViewModel();
        binding.setSettings(units);
        binding.bindGraphModel(model);
        // Without a lifecycle owner the bindings would not observe their LiveData. The units model
        // also observes the activity lifecycle, which the pause and resume at the end rely on to
        // pick up the new unit.
        binding.setLifecycleOwner(activity);
        activity.getLifecycle().addObserver(units);
        activity.setContentView(root);
        // Idling runs the work posted during setup, so the bindings settle before the session is
        // published.
        shadowOf(Looper.getMainLooper()).idle();

        // run() is called directly on the test thread, which is the main looper's thread under
        // Robolectric, so its setValue calls are allowed.
        new ShowSessionTask(model, 10, session).run();
        shadowOf(Looper.getMainLooper()).idle();
        // 1500 m shows as 1.5 km; 3725 s is 1 h 2 min 5 s; the averages are 5 m/s × 3.6 = 18 km/h
        // and 10 m/s × 3.6 = 36 km/h.
        assertEquals("1.5 km", binding.distanceTextView.getText().toString());
        assertEquals("01:02:05", binding.durationTextView.getText().toString());
        assertEquals("18 km/h", binding.averageSpeedTextView.getText().toString());
        assertEquals("36 km/h", binding.maxSpeedTextView.getText().toString());
        RecyclerView list = root.findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0);
        // The first row is the 5 m/s speed: its label is 18 km/h, and its progress is 50, which is
        // 5 of the 10 m/s maximum.
        assertEquals("18", ((TextView) first.findViewById(R.id.graph_label)).getText().toString());
        assertEquals(50, ((ProgressBar) first.findViewById(R.id.graph_bar)).getProgress());

        // commit writes at once, so the new unit is stored before the lifecycle change below.
        AppSettings.getInstance().preferences.edit()
                .putString(AppSettings.getKey(R.string.prefs_speed_unit_key), activity.getString(R.string.unit_mph)).commit();
        // Pause and resume are the only trigger for rereading the unit here; nothing else touches
        // the binding after the commit.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // 1500 m is about 0.93 mi, shown as 0.9. 18 km/h is about 11.2 mph and 36 km/h about 22.4
        // mph, both shown as whole numbers.
        assertEquals("0.9 mi", binding.distanceTextView.getText().toString());
        assertEquals("11 mph", binding.averageSpeedTextView.getText().toString());
        assertEquals("22 mph", binding.maxSpeedTextView.getText().toString());
    }
}
