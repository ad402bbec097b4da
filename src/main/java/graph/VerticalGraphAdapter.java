package graph;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.reading.Speed;

import org.calbetec.speedometer.R;

/**
 * One row per speed: a bar whose length is the speed over maxSpeed, labelled with the speed times
 * speedFactor (one m/s in the chosen unit), cut toward zero like the screen's other speeds.
 */
public final class VerticalGraphAdapter extends RecyclerView.Adapter<VerticalGraphAdapter.Row> {
    public float maxSpeed;
    public float speedFactor;
    public List<Speed> data;

    public static final class Row extends RecyclerView.ViewHolder {
        public final ProgressBar bar;
        public final TextView label;

        public Row(View view) {
            super(view);
            bar = view.findViewById(R.id.graph_bar);
            label = view.findViewById(R.id.graph_label);
        }
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_graph, parent, false));
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        float value = data.get(position).value;
        // With a maximum of 0 every bar stays empty.
        row.bar.setProgress(maxSpeed > 0 ? Math.round(value / maxSpeed * row.bar.getMax()) : 0);
        row.label.setText(String.valueOf((int) (value * speedFactor)));
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }
}
