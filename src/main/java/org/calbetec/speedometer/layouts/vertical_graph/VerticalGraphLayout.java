/*
 * Panel that lists recorded speeds in a vertical RecyclerView through a VerticalGraphAdapter. The
 * constructor inflates the history layout and attaches an adapter with no rows. setData later
 * gives the adapter the new list, its highest raw speed and the factor for the unit chosen in
 * settings, then has it redraw.
 */
package org.calbetec.speedometer.layouts.vertical_graph;

import app.settings.AppSettings;

import app.units.SpeedUnit;

import graph.VerticalGraphAdapter;

import app.model.reading.Speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.calbetec.speedometer.R;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalGraphLayout extends ConstraintLayout {
    public final VerticalGraphAdapter adapter;

    public VerticalGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        VerticalGraphAdapter graphAdapter = new VerticalGraphAdapter();
        // These defaults let the adapter draw before any setData: no rows, a maximum of 0 and a
        // factor of 1.
        graphAdapter.maxSpeed = 0.0f;
        graphAdapter.speedFactor = 1.0f;
        graphAdapter.data = new ArrayList<>();
        this.adapter = graphAdapter;
        View.inflate(getContext(), R.layout.layout_panel_history, this);
        View view = findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) view;
        // Vertical, so the history scrolls top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
    }

    public final void setData(List<Speed> data) {
        // A null list is ignored, so the adapter keeps its previous rows.
        if (data != null) {
            SpeedUnit speedUnit = AppSettings.getInstance().getEnum(R.string.prefs_speed_unit_key, SpeedUnit.KMH);
            // Converting 1 gives the multiplier from a stored speed to the chosen unit, with KMH
            // when no unit is set; the maximum below stays unconverted.
            float speedFactor = speedUnit.convertSpeed(1.0f);
            // Starts at 0, so an empty list gives a maximum of 0; values 12, 30, 18 give 30.
            float max = (float) 0;
            for (Speed speed : data) {
                if (speed.value > max) {
                    max = speed.value;
                }
            }
            VerticalGraphAdapter verticalGraphAdapter = this.adapter;
            verticalGraphAdapter.data = data;
            verticalGraphAdapter.maxSpeed = max;
            verticalGraphAdapter.speedFactor = speedFactor;
            // notify the adapter's observers that the data changed
            verticalGraphAdapter.notifyDataSetChanged();
        }
    }
}
