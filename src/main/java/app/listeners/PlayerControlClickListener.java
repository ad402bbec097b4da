/*
 * Handles player control clicks for ActivityMainCommon: kind 0 toggles the view model's play
 * state, and any other kind asks ActivityMainCommon.Companion to sync the play state for the
 * activity.
 */
package app.listeners;

import android.view.View;

import app.model.speed.SpeedData;

import kotlin.jvm.internal.Intrinsics;

import org.calbetec.speedometer.activities.ActivityMainCommon;

public final class PlayerControlClickListener implements View.OnClickListener {

    // Selects which of the merged click handlers runs
    public final int kind;
    public final ActivityMainCommon activity;

    public PlayerControlClickListener(ActivityMainCommon activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityMainCommon activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The current value of stateData is read at click time, not captured when the
                // listener is built.
                SpeedData state = (SpeedData) activity.getViewModel().stateData.getValue();
                // A null state maps to -1 and does nothing; label 3 (ordinal 2) switches to PAUSE,
                // label 4 (ordinal 3) switches to PLAY, and every other state leaves the click
                // without effect.
                switch (state == null ? -1 : PlayStateMapping.$SwitchMap$app$model$speed$SpeedData[state.ordinal()]) {
                    case 3:
                        activity.getViewModel().setState(SpeedData.PAUSE);
                        return;
                    case 4:
                        activity.getViewModel().setState(SpeedData.PLAY);
                        return;
                    default:
                        return;
                }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainCommon.Companion.syncPlayState(activity);
        }
    }
}
