/*
 * Displays one saved session. onCreate reads the session row whose id arrives in the EXTRA_ID
 * extra, stores it in the LocationOwner model and posts a delayed task with it. It then binds both
 * models to a lazily inflated layout and attaches them as lifecycle observers. The theme
 * preference decides both the extra landscape style and the requested screen orientation, which is
 * applied on each resume. The delete button opens a dialog whose buttons get listeners once it is
 * shown, and finish and the up arrow both leave with a closing animation.
 */
package org.calbetec.speedometer.activities;

import kotlin.LazyKt;

import theme.ThemeHelper;

import app.ui.MainViewModel;

import app.databinding.speedometer.SpeedGraphBindingBase;

import app.listeners.DismissDialogClickListener;
import app.listeners.MultiActionClickListener;

import app.model.gps.LocationOwner;

import app.model.reading.Session;
import app.model.reading.SessionDatabase;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Date;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.calbetec.common.activities.ActivityTheme;
import org.calbetec.speedometer.R;
import androidx.room.util.CursorUtil;

/**
 * Result of session screen
 */
public final class ActivityStatistics extends ActivityTheme {
    public static final int NO_THEME = 0;
    /**
     * Inflated on the first getValue, which happens in onCreate after the database read; later
     * calls return the same binding.
     */
    public final Lazy binding$delegate;
    public final LocationOwner viewModel;
    public final MainViewModel unitModel;

    public ActivityStatistics() {
        super();
        this.viewModel = new LocationOwner();
        this.binding$delegate = LazyKt.lazy(new StatisticsBindingInflater(this, 2));
        this.unitModel = new MainViewModel();
    }

    @Override
    public final void applyThemeExtras(Resources.Theme theme) {
        // extra style when the screen is locked to landscape
        if (ThemeHelper.themeIndex(this.getThemePrefs()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (theme != null) {
                // With force set to true, the style's attributes replace any already set in the
                // theme.
                theme.applyStyle(2131952810, true);
            }
        }
    }

    public final void buttonDeleteClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = this.getLayoutInflater().inflate(2131558456, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // An AlertDialog's content views can be found only after show, which is why these lookups
        // follow dialog.show(); the null checks cover a layout without these ids.
        View deleteButton = dialog.findViewById(R.id.deleteBtn);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new MultiActionClickListener(this, 0, dialog));
        }

        View cancelButton = dialog.findViewById(R.id.cancelBtn);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Getting the current session from DB and showing all data
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            final long id = extras.getLong("EXTRA_ID");
            // getLong returns 0 when the extra is missing, so this test also covers an absent id,
            // and a nonpositive id loads nothing.
            if (id > 0L) {
                LocationOwner model = this.viewModel;
                SessionDatabase sessionDao = model.repository.sessionDao;
                sessionDao.getClass();
                // One placeholder, bound at 1-based index 1; the query runs synchronously inside
                // onCreate.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE id = ? LIMIT 1", 1);
                query.bindLong(1, id);
                RoomDatabase roomDatabase = sessionDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                Session session = null;
                Cursor cursor = roomDatabase.query(query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dataTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_time");
                    int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    int sumDistancesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sum_distances");
                    int maxSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_speed");
                    int sumSpeedsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sum_speeds");
                    int countSpeedsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count_speeds");
                    // When no row matches the id, session stays null, so nothing is stored or
                    // posted below.
                    if (cursor.moveToFirst()) {
                        long sessionId = cursor.getLong(idIndex);
                        // Checked for SQL NULL because getLong would return 0 for it; a null time
                        // becomes a null Date.
                        Long dataTime = cursor.isNull(dataTimeIndex) ? null : cursor.getLong(dataTimeIndex);
                        sessionDao.dateConverter.getClass();
                        Date date;
                        if (dataTime != null) {
                            date = new Date(dataTime.longValue());
                        } else {
                            date = null;
                        }
                        int seconds = cursor.getInt(secondsIndex);
                        int mode = cursor.getInt(modeIndex);
                        double sumDistances = cursor.getDouble(sumDistancesIndex);
                        float maxSpeed = cursor.getFloat(maxSpeedIndex);
                        double sumSpeeds = cursor.getDouble(sumSpeedsIndex);
                        int countSpeeds = cursor.getInt(countSpeedsIndex);
                        session = new Session(sessionId, date, seconds, mode, sumDistances, maxSpeed, sumSpeeds, countSpeeds);
                    }
                } finally {
                    // Runs even when getColumnIndexOrThrow throws for a missing column: it closes
                    // the cursor and returns the query object to its pool.
                    cursor.close();
                    query.release();
                }

                if (session != null) {
                    model.session = session;
                    // Handler() binds to the calling thread's looper, here the main thread, and
                    // the task runs 600 ms later with the loaded session.
                    new Handler().postDelayed(new tasks.ShowSessionTask(model, 10, session), 600L);
                }
            }
        }

        // Binding DataModel to the layout
        ((SpeedGraphBindingBase) this.binding$delegate.getValue()).setSettings(this.unitModel);
        ((SpeedGraphBindingBase) this.binding$delegate.getValue()).bindGraphModel(this.viewModel);
        ((SpeedGraphBindingBase) this.binding$delegate.getValue()).setLifecycleOwner(this);

        // Giving the binding a lifecycle owner on the line above lets it update from observable
        // data while the activity is active.
        Lifecycle lifecycle = this.getLifecycle();

        // The observers follow the activity's lifecycle
        lifecycle.addObserver(this.unitModel);
        lifecycle.addObserver(this.viewModel);

        View rootView = ((SpeedGraphBindingBase) this.binding$delegate.getValue()).getRoot();
        // The root of the binding created by the first getValue call above becomes the content
        // view.
        setContentView(rootView);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit_close);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean res;
        if (item.getItemId() == android.R.id.home) {
            finish();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applied on each resume, so a changed preference takes effect when the user comes back to
        // this screen.
        setRequestedOrientation(ThemeHelper.themeIndex(this.getThemePrefs()));
    }
}
