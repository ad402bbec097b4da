package helpers;

import androidx.appcompat.widget.AppCompatTextView;

import org.calbetec.speedometer.views.AccuracyView;

/**
 * The views of activity_help that ActivityHelp keeps after its lookup: the two accuracy bars and
 * the two degree labels.
 */
public final class ActivityHelpBinding {
    public AccuracyView firstAccuracyView;
    public AccuracyView secondAccuracyView;
    public AppCompatTextView firstDegreeView;
    public AppCompatTextView secondDegreeView;
}
