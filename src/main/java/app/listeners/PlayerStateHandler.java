/*
 * Reacts to two kinds of values as a Function1 returning Unit. Kind 0 takes OrientationReading
 * values and turns the compass needle's spring animation toward the azimuth. Any other kind takes
 * SpeedData states, moves the MotionLayout to a matching state, opens statistics or resets to
 * READY at ordinal 4, and keeps the screen-on flag in step with PLAY. Both paths read and write
 * the activity's shared sensorData and keepScreenOn objects, and the needle path must run on the
 * main thread.
 */
package app.listeners;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.WindowManager;

import androidx.dynamicanimation.animation.SpringAnimation;
import app.model.accuracy.OrientationReading;
import app.model.reading.Session;
import app.model.sensor.SensorData;
import app.model.speed.SpeedData;
import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.calbetec.common.KeepScreenOn;
import org.calbetec.common.KeepScreenOnKt;
import org.calbetec.common.ScreenOnMode;
import org.calbetec.speedometer.activities.ActivityMainCommon;

public final class PlayerStateHandler extends Lambda implements Function1 {

    public final int kind;
    public final ActivityMainCommon activity;

    public PlayerStateHandler(ActivityMainCommon activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        ActivityMainCommon activity = this.activity;
        switch (kind) {
            case 0:
                OrientationReading orientationReading = (OrientationReading) o;
                // Null readings are ignored, and so are azimuths outside the needle's
                // minAngle..maxAngle range.
                if (orientationReading != null) {
                    SensorData sensorData = activity.sensorData;
                    float azimuth = orientationReading.azimuth;
                    if (!(azimuth > sensorData.maxAngle) && !(azimuth < sensorData.minAngle)) {
                        // A gap above 180 degrees either way means the short way round crosses the
                        // 0/360 seam, so the running spring is cancelled and the needle is moved a
                        // full turn. With currentAngle 350 and azimuth 10 the difference is 340,
                        // so visualiseDirection gets -10 before the spring targets 10.
                        float difference = sensorData.currentAngle - azimuth;
                        SpringAnimation needleGauge = sensorData.needleGauge;
                        if (difference > 180.0f) {
                            needleGauge.getClass();
                            // Cancelling off the main thread throws AndroidRuntimeException, so
                            // values of this kind must be delivered on the main looper.
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                            }
                            if (needleGauge.isRunning()) {
                                needleGauge.cancel();
                            }
                            sensorData.visualiseDirection(sensorData.currentAngle - 360);
                        } else if (difference < -180.0f) {
                            needleGauge.getClass();
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                            }
                            if (needleGauge.isRunning()) {
                                needleGauge.cancel();
                            }
                            sensorData.visualiseDirection(sensorData.currentAngle + 360);
                        }
                        // currentAngle is read again after any jump, and changes of 1 degree or
                        // less start no animation.
                        if (Math.abs(sensorData.currentAngle - azimuth) > 1.0f) {
                            needleGauge.animateToFinalPosition(azimuth);
                        }
                    }
                }
                return unit;
            default:
                SpeedData speedData = (SpeedData) o;
                // A null state throws here, so this kind expects a non-null SpeedData.
                Intrinsics.checkNotNull(speedData);
                activity.getClass();
                // Uses raw ordinals, not the PlayStateMapping labels; each of ordinals 0 to 3
                // moves the MotionLayout to its own fixed state id.
                switch (speedData.ordinal()) {
                    case 0:
                        activity.getBinding().motionLayout.transitionToState(2131362294);
                        break;
                    case 1:
                        activity.getBinding().motionLayout.transitionToState(2131362307);
                        break;
                    case 2:
                        activity.getBinding().motionLayout.transitionToState(2131362287);
                        break;
                    case 3:
                        activity.getBinding().motionLayout.transitionToState(2131362283);
                        break;
                    case 4:
                        Session session = (Session) activity.getViewModel().sessionData.getValue();
                        // At ordinal 4 a session with countSpeeds above 0 opens its statistics by
                        // id; with no session or zero speeds the state is set back to READY.
                        if (session != null && session.countSpeeds > 0) {
                            activity.openStatistics(session.id);
                        } else {
                            activity.getViewModel().setState(SpeedData.READY);
                        }
                        break;
                }
                // Keeps the screen on while playing when the settings ask for it
                if (speedData == SpeedData.PLAY) {
                    KeepScreenOn helper = activity.keepScreenOn;
                    // playing is updated whatever the settings say; only the window flag depends
                    // on the mode.
                    helper.playing = true;
                    AppSettings settings = helper.settings;
                    // FLAG_KEEP_SCREEN_ON is added or cleared only in PLAYING_ONLY mode. Null
                    // settings compare as null and never touch the window.
                    if ((settings != null ? KeepScreenOnKt.keepScreenOnMode(settings, ScreenOnMode.PLAYING_ONLY) : null) == ScreenOnMode.PLAYING_ONLY) {
                        helper.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } else {
                    KeepScreenOn helper = activity.keepScreenOn;
                    // Every state other than PLAY, including the ordinal 4 case, clears the flag
                    // in PLAYING_ONLY mode.
                    helper.playing = false;
                    AppSettings settings = helper.settings;
                    if ((settings != null ? KeepScreenOnKt.keepScreenOnMode(settings, ScreenOnMode.PLAYING_ONLY) : null) == ScreenOnMode.PLAYING_ONLY) {
                        helper.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }

                return unit;
        }
    }

}
