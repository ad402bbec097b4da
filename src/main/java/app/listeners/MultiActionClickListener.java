package app.listeners;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks.ItemCallback;
import app.history.SessionAdapter;
import app.model.gps.LocationOwner;
import app.model.reading.Session;
import app.model.reading.SessionDatabase;
import app.model.reading.SessionDaoTask;
import app.model.reading.SessionRepository;
import app.runnables.ActivityTask;

import fragments.ActivityHost;
import fragments.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.activities.ActivityMainCommon;
import org.calbetec.speedometer.activities.ActivityStatistics;

/**
 * Three click handlers share this class. The types held in first and second depend on kind.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // For kind 0, first is ActivityStatistics and second is the delete dialog. The
                // shown session is deleted only when present, and the dialog closes before the
                // activity finishes.
                ActivityStatistics statistics = (ActivityStatistics) first;
                Intrinsics.checkNotNullParameter(statistics, "this$0");
                AlertDialog deleteDialog = (AlertDialog) second;
                Intrinsics.checkNotNullParameter(deleteDialog, "$dialog");
                LocationOwner locationOwner = statistics.viewModel;
                Session shownSession = locationOwner.session;
                if (shownSession != null) {
                    locationOwner.repository.deleteSession(shownSession);
                }
                deleteDialog.dismiss();
                statistics.finish();
                return;
            case 1:
                // For kind 1, first is a SessionAdapter and second is the clicked Session. With no
                // click callback or no host, the click is ignored.
                ItemCallback callback = ((SessionAdapter) first).clickCallback;
                if (callback == null) {
                    return;
                }
                MainFragment fragment = (MainFragment) callback.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityHost host = fragment.host;
                if (host != null) {
                    Session session = (Session) second;
                    Intrinsics.checkNotNull(session);
                    // The host must be an ActivityMainCommon; any other implementation throws
                    // ClassCastException.
                    ActivityMainCommon activity = (ActivityMainCommon) host;
                    DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
                    // Throws IllegalArgumentException when the layout has no drawer at the start.
                    drawerLayout.closeDrawer(GravityCompat.START);
                    // The session is handed over 200 ms later through a Handler on the current
                    // thread's looper.
                    new Handler().postDelayed(new ActivityTask(activity, 6, session), 200L);
                    return;
                }
                return;
            default:
                // For the default kind, first is the MainFragment and second is the confirm
                // dialog.
                MainFragment listFragment = (MainFragment) first;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                AlertDialog confirmDialog = (AlertDialog) second;
                Intrinsics.checkNotNullParameter(confirmDialog, "$dialog");
                SessionRepository repository = listFragment.sessionRepository;
                repository.getClass();

                Session current = SessionRepository.getInstance().currentSession;
                SessionDatabase sessionDao = repository.sessionDao;
                // A current session with an id other than 0 runs a kind 2 task with that session.
                // No session, or id 0, runs a kind 0 task with no arguments. Both paths dismiss
                // the dialog.
                if (current != null) {
                    Session current2 = SessionRepository.getInstance().currentSession;
                    if (current2 == null || current2.id != 0L) {
                        new SessionDaoTask(sessionDao, 2).execute(new Session[]{SessionRepository.getInstance().currentSession});
                        confirmDialog.dismiss();
                        return;
                    }
                }
                new SessionDaoTask(sessionDao, 0).execute(new Void[0]);
                confirmDialog.dismiss();
                return;
        }
    }

}
