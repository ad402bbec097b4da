package app.databinding.speedometer;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binds the landscape activity_statistics. Its bound views sit at the same slots as in the
 * portrait file, so the portrait binding's work serves it unchanged.
 */
public final class ActivityStatisticsLandBinding extends VerticalGraphBinding {
    public ActivityStatisticsLandBinding(@NonNull View rootView) {
        super(rootView);
    }
}
