/*
 * Shows recorded sessions in a RecyclerView, one TextView row per Session. ListAdapter diffs each
 * new list on a background thread with the callback below, and each bind formats the row from the
 * current speed-unit setting. A row click is handed to a MultiActionClickListener with kind 1 and
 * the row's session.
 */
package app.history;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemCallback;
import app.listeners.MultiActionClickListener;
import app.model.reading.Session;
import app.settings.AppSettings;
import app.ui.MainViewModel;
import app.units.SpeedUnit;

import org.calbetec.speedometer.R;

/** The rows of the history drawer: date, distance and duration of each session. */
public final class SessionAdapter extends ListAdapter<Session, SessionAdapter.Holder> {
    public ItemCallback clickCallback;

    public SessionAdapter() {
        // Rows are the same item when their ids match. Contents are compared only on seconds and
        // sumDistances, so a change to any other field, such as maxSpeed, does not rebind a row.
        super(new DiffUtil.ItemCallback<Session>() {
            @Override
            public boolean areItemsTheSame(@NonNull Session oldItem, @NonNull Session newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Session oldItem, @NonNull Session newItem) {
                return oldItem.seconds == newItem.seconds && oldItem.sumDistances == newItem.sumDistances;
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView, so item_session must be a single TextView.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Session session = getItem(position);
        // The unit is read on every bind, so rows bound after a settings change use the new unit,
        // while rows already shown keep the old one until they are rebound.
        SpeedUnit unit = AppSettings.getInstance().getEnum(R.string.prefs_speed_unit_key, SpeedUnit.KMH);
        // The date, the distance with its unit abbreviation, and the hh:mm:ss duration are joined
        // by three spaces each.
        holder.text.setText(DateFormat.getDateFormat(holder.text.getContext()).format(session.dataTime) + "   "
                + unit.formatDistance(session.sumDistances) + " " + unit.getUnitAbbreviation() + "   "
                + MainViewModel.formatDuration(session.seconds));
        // A fresh listener is set on every bind, so a recycled row's click carries the session it
        // now shows.
        holder.text.setOnClickListener(new MultiActionClickListener(this, 1, session));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
