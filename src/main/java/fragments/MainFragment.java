/*
 * Builds the history screen: a RecyclerView fed by a SessionAdapter, an empty-state view, and a
 * clear button that asks for confirmation in a dialog. Row clicks go to an ItemCallback holding
 * this fragment. The DAO's session list is observed for the view's lifetime and handed to a
 * ForwardingObserver of kind 4. contentView, emptyView and actionView are kept in fields so code
 * outside onCreateView can reach them.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemCallback;
import app.history.SessionAdapter;
import app.listeners.MultiActionClickListener;
import app.model.reading.SessionRepository;
import app.model.speed.ForwardingObserver;

import org.calbetec.speedometer.R;

/** The history drawer: the recorded sessions, newest first, and a button that clears them. */
public final class MainFragment extends Fragment {
    public ActivityHost host;
    public final SessionRepository sessionRepository = SessionRepository.getInstance();
    public View contentView;
    public View actionView;
    public View emptyView;
    public SessionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        RecyclerView list = view.findViewById(R.id.history_list);
        this.adapter = new SessionAdapter();
        this.adapter.clickCallback = new ItemCallback(this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(this.adapter);
        this.contentView = list;
        this.emptyView = view.findViewById(R.id.history_empty);
        this.actionView = view.findViewById(R.id.history_clear);
        this.actionView.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.history_clear_question)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.history_clear, null)
                    .create();
            dialog.show();
            // The listener is set after show(), because the dialog's buttons exist only once it is
            // shown. Setting the button's own listener replaces the dialog's default handling, so
            // a click no longer dismisses it by itself. MultiActionClickListener (kind 2) gets the
            // dialog to act on.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, 2, dialog));
        });
        // Uses the view's lifecycle, so the observer stops when the view is destroyed, and each
        // onCreateView registers a new one.
        this.sessionRepository.sessionDao.getAllSessions().observe(getViewLifecycleOwner(), new ForwardingObserver(this, 4));
        return view;
    }
}
