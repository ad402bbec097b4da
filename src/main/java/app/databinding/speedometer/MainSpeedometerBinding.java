/*
 * Binds the main speedometer screen. It takes four models from the setters, watches eight LiveData
 * slots inside them, and pushes their values into the speed, distance, session, compass, signal
 * and button views. Each setter and each LiveData callback only ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * recomputes only the values whose masks match. Bits 0x1 to 0x80 belong to LiveData slots 0 to 7,
 * and bits 0x100 to 0x800 to the view, sensor, measurement and orientation models. The constructor
 * sets 0x1000, which every mask contains.
 */
package app.databinding.speedometer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import java.util.Locale;

import app.model.accuracy.OrientationTracker;
import app.model.gps.LocationProvider;
import app.model.reading.Session;
import app.model.sensor.SensorData;
import app.model.speed.LocationServiceController;
import app.model.speed.SpeedData;
import app.ui.MainViewModel;
import viewstate.ViewStateHelper;
import org.calbetec.speedometer.layouts.LayoutCompass;
import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;
import org.calbetec.speedometer.views.ButtonPlayPause;
import org.calbetec.speedometer.views.ButtonPlayStop;
import org.calbetec.speedometer.views.SpeedCircleView;

public final class MainSpeedometerBinding extends AbstractLayoutBinding {

    /**
     * Each key is a view id that mapBindings looks for under the root view, and its value is the
     * slot of the bindings array that receives that view, here slots 14 to 26.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131362200, 14);
        viewIndexMap.put(2131362075, 15);
        viewIndexMap.put(2131362074, 16);
        viewIndexMap.put(2131361918, 17);
        viewIndexMap.put(2131361917, 18);
        viewIndexMap.put(2131362392, 19);
        viewIndexMap.put(2131362173, 20);
        viewIndexMap.put(2131362185, 21);
        viewIndexMap.put(2131362003, 22);
        viewIndexMap.put(2131362370, 23);
        viewIndexMap.put(2131362027, 24);
        viewIndexMap.put(2131362466, 25);
        viewIndexMap.put(2131361961, 26);
    }
    /**
     * mapBindings collects the layout's views into an array of 27 slots, which the private
     * constructor then unpacks by index.
     */
    public MainSpeedometerBinding(@NonNull View rootView) {
        this(rootView, mapBindings(null, rootView, 27, null, viewIndexMap));
    }

    private MainSpeedometerBinding(View rootView, Object[] bindings) {
        // The casts decide which array slot becomes which superclass field. Slots 14, 19, 23 and
        // 26 come from the id map, and slots 0 to 13 are the views whose tags are cleared below.
        super(rootView
                , (ButtonPlayPause) bindings[12], (ButtonPlayStop) bindings[13], (LayoutCompass) bindings[9], (FrameLayout) bindings[26], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3], (DrawerLayout) bindings[0], (AppCompatImageView) bindings[10], (LayoutMessenger) bindings[6], (LayoutSignal) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (MotionLayout) bindings[14], (View) bindings[23], (SpeedCircleView) bindings[5], (View) bindings[19], (AppCompatTextView) bindings[11]);
        // Clears the tags mapBindings read to locate these views.
        this.playPauseButton.setTag(null);
        this.playStopButton.setTag(null);
        this.compassLayout.setTag(null);
        this.speedTextView.setTag(null);
        this.distanceTextView.setTag(null);
        this.drawerLayout.setTag(null);
        this.imageView.setTag(null);
        this.messengerLayout.setTag(null);
        this.signalLayout.setTag(null);
        this.maxSpeedTextView.setTag(null);
        this.speedUnitTextView.setTag(null);
        this.averageSpeedTextView.setTag(null);
        this.speedCircleView.setTag(null);
        this.durationTextView.setTag(null);
        setRootTag(rootView);
        // 0x1000 marks every binding as dirty
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        // Schedules the first executeBindings pass, which enters every branch because each mask
        // includes 0x1000.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, including the constructor's 0x1000
            // before the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so slot n maps to bit 1 << n. For example, a change in the speed unit LiveData arrives
        // as slot 3 and sets 0x8. Only fieldId 0 marks anything dirty, and true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onSpeedChanged(fieldId);
            case 1:
                return onStateChanged(fieldId);
            case 2:
                return onDistanceUnitChanged(fieldId);
            case 3:
                return onSpeedUnitChanged(fieldId);
            case 4:
                return onSessionChanged(fieldId);
            case 5:
                return onCompassAccuracyChanged(fieldId);
            case 6:
                return onProviderChanged(fieldId);
            case 7:
                // Slot 7 is the sensor model's azimuth, and its bit 0x80 only drives
                // compassLayout.setAzimuth.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setSensorModel(@Nullable SensorData sensorModel) {
        this.sensorModel = sensorModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setOrientationModel(@Nullable OrientationTracker orientationModel) {
        this.orientationModel = orientationModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setMeasurementModel(@Nullable LocationServiceController measurementModel) {
        this.measurementModel = measurementModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Worked case: with only 0x4 set, the unit block re-reads the distance unit, the 0x151c
     * session branch runs, and only its 0x1514 part produces a new distance text.
     */
    public final boolean onDistanceUnitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 rebuilds the max and average texts and the unit label.
     */
    public final boolean onSpeedUnitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 is the compass accuracy.
     */
    public final boolean onCompassAccuracyChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes the current speed text, the speed circle and the signal mode.
     */
    public final boolean onSpeedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 is the location provider. Bit 0x40 drives the messenger and signal providers.
     */
    public final boolean onProviderChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 rebuilds distance, max, average and duration from the new Session, and it also
     * refreshes the circle's maximum.
     */
    public final boolean onSessionChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 pushes the new state to both buttons and to the three views styled by
     * ViewStateHelper.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The models are read into locals once, so every branch below works on the same instances.
        MainViewModel mainViewModel = this.mainViewModel;
        SensorData sensorModel = this.sensorModel;
        LocationServiceController measurementModel = this.measurementModel;
        OrientationTracker orientationModel = this.orientationModel;

        String distanceUnit = null;
        String speedUnit = null;
        // Outer mask 0x151d is the union of the two unit masks, so the unit strings stay null
        // unless the branch that formats them is about to run under the same mask.
        if ((dirtyFlags & 0x151dL) != 0) {
            if ((dirtyFlags & 0x1514L) != 0) {
                MutableLiveData distanceUnitLiveData = null;
                if (mainViewModel != null) {
                    distanceUnitLiveData = mainViewModel.outputDistanceUnitLiveData;
                }
                // Registering under slot 2 replaces any earlier observer on that slot, and a null
                // LiveData leaves the slot unobserved and the unit null.
                updateLiveDataRegistration(2, distanceUnitLiveData);
                if (distanceUnitLiveData != null) {
                    distanceUnit = (String) distanceUnitLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1518L) != 0) {
                MutableLiveData speedUnitLiveData = null;
                if (mainViewModel != null) {
                    speedUnitLiveData = mainViewModel.outputSpeedUnitLiveData;
                }
                updateLiveDataRegistration(3, speedUnitLiveData);
                if (speedUnitLiveData != null) {
                    speedUnit = (String) speedUnitLiveData.getValue();
                }
            }
        }

        float azimuth = 0.0f;
        if ((dirtyFlags & 0x1280L) != 0) {
            MutableLiveData azimuthLiveData = null;
            if (sensorModel != null) {
                azimuthLiveData = sensorModel.azimuth;
            }
            updateLiveDataRegistration(7, azimuthLiveData);
            Float azimuthValue = null;
            if (azimuthLiveData != null) {
                azimuthValue = (Float) azimuthLiveData.getValue();
            }
            if (azimuthValue != null) {
                azimuth = azimuthValue;
            }
        }

        int currentSpeed = 0;
        String currentSpeedText = null;
        Float speedValue = null;
        SpeedData state = null;
        String distanceText = null;
        String maxSpeedText = null;
        String averageSpeedText = null;
        int maxSpeed = 0;
        String durationText = null;
        LocationProvider locationProvider = null;
        if ((dirtyFlags & 0x155fL) != 0) {
            if ((dirtyFlags & 0x1501L) != 0) {
                MutableLiveData speedLiveData = null;
                if (measurementModel != null) {
                    speedLiveData = measurementModel.speedData;
                }
                updateLiveDataRegistration(0, speedLiveData);
                if (speedLiveData != null) {
                    speedValue = (Float) speedLiveData.getValue();
                }
                // A missing speed counts as 0. The converted value is cast to int, which
                // truncates, so 12.9 after conversion shows as 12. With no view model the text is
                // "0".
                float speed = speedValue == null ? 0.0f : speedValue;
                currentSpeed = (int) (mainViewModel != null ? mainViewModel.converter.convertSpeed(speed) : 0.0f);
                currentSpeedText = String.format(Locale.getDefault(), "%d", Integer.valueOf(currentSpeed));
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                MutableLiveData stateLiveData = null;
                if (measurementModel != null) {
                    stateLiveData = measurementModel.stateData;
                }
                updateLiveDataRegistration(1, stateLiveData);
                if (stateLiveData != null) {
                    state = (SpeedData) stateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x151cL) != 0) {
                MutableLiveData sessionLiveData = null;
                if (measurementModel != null) {
                    sessionLiveData = measurementModel.sessionData;
                }
                updateLiveDataRegistration(4, sessionLiveData);
                Session session = null;
                if (sessionLiveData != null) {
                    session = (Session) sessionLiveData.getValue();
                }

                // The distance is session.sumDistances, or 0.0 without a session, formatted by the
                // view model's converter and followed by a space and the unit.
                if ((dirtyFlags & 0x1514L) != 0) {
                    double dist = session != null ? session.sumDistances : 0.0;
                    String formattedDistance = mainViewModel != null ? mainViewModel.converter.formatDistance(Double.valueOf(dist)) : null;
                    Locale.getDefault();
                    distanceText = formattedDistance + " " + distanceUnit;
                }
                // The max speed and the average (sumSpeeds divided by countSpeeds) are converted
                // and truncated like the current speed, then formatted as number, space, unit.
                if ((dirtyFlags & 0x1518L) != 0) {
                    float sessionMaxSpeed = 0.0f;
                    float sessionAverageSpeed = 0.0f;
                    if (session != null) {
                        sessionMaxSpeed = session.maxSpeed;
                        sessionAverageSpeed = (float) (session.sumSpeeds / session.countSpeeds);
                    }
                    float convertedMaxSpeed = 0.0f;
                    float convertedAverageSpeed = 0.0f;
                    if (mainViewModel != null) {
                        convertedMaxSpeed = mainViewModel.converter.convertSpeed(sessionMaxSpeed);
                        convertedAverageSpeed = mainViewModel.converter.convertSpeed(sessionAverageSpeed);
                    }
                    // maxSpeed stays an int because speedCircleView.setSpeedMax takes it below.
                    maxSpeed = (int) convertedMaxSpeed;
                    int averageSpeed = (int) convertedAverageSpeed;
                    maxSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(maxSpeed), speedUnit);
                    averageSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(averageSpeed), speedUnit);
                }
                if ((dirtyFlags & 0x1510L) != 0) {
                    // The seconds default to 0 without a session, and durationText stays null when
                    // there is no view model.
                    int duration = session != null ? session.seconds : 0;
                    if (mainViewModel != null) {
                        durationText = MainViewModel.formatDuration(duration);
                    }
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                MutableLiveData providerLiveData = null;
                if (measurementModel != null) {
                    providerLiveData = measurementModel.providerData;
                }
                updateLiveDataRegistration(6, providerLiveData);
                if (providerLiveData != null) {
                    locationProvider = (LocationProvider) providerLiveData.getValue();
                }
            }
        }

        int compassVisibility = 0;
        int accuracy = 0;
        if ((dirtyFlags & 0x1820L) != 0) {
            if ((dirtyFlags & 0x1800L) != 0) {
                boolean visibility = false;
                // With no orientation model the compass is hidden.
                if (orientationModel != null) {
                    visibility = orientationModel.hasCompass;
                }
                dirtyFlags |= visibility ? 0x4000L : 0x2000L;
                // INVISIBLE keeps the compass's space in the layout, unlike GONE.
                compassVisibility = visibility ? View.VISIBLE : View.INVISIBLE;
            }
            MutableLiveData accuracyLiveData = null;
            if (orientationModel != null) {
                accuracyLiveData = orientationModel.accuracyData;
            }
            updateLiveDataRegistration(5, accuracyLiveData);
            Integer accuracyValue = null;
            if (accuracyLiveData != null) {
                accuracyValue = (Integer) accuracyLiveData.getValue();
            }
            // The compass accuracy is re-read for bit 0x800 as well as for slot 5's bit 0x20. A
            // null value becomes 0.
            accuracy = accuracyValue != null ? accuracyValue.intValue() : 0;
        }

        // Each view update below runs under a mask that also computed its value above, so no view
        // receives a leftover default from a branch that did not run.
        if ((dirtyFlags & 0x1402L) != 0) {
            this.playPauseButton.setState(state);
            this.playStopButton.setState(state);
            ViewStateHelper.applyState(this.speedTextView, state);
            ViewStateHelper.applyState(this.imageView, state);
            ViewStateHelper.applyState(this.durationTextView, state);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.compassLayout.setVisibility(compassVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.compassLayout.setAccuracy(accuracy);
        }
        if ((dirtyFlags & 0x1280L) != 0) {
            this.compassLayout.setAzimuth(azimuth);
        }
        if ((dirtyFlags & 0x1501L) != 0) {
            this.speedTextView.setText(currentSpeedText);
            this.speedCircleView.setCurrentSpeed(currentSpeed);
        }
        if ((dirtyFlags & 0x1514L) != 0) {
            TextViewBindingAdapter.setText(this.distanceTextView, distanceText);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            this.messengerLayout.setProvider(locationProvider);
            this.signalLayout.setProvider(locationProvider);
        }
        // This mask omits 0x100, so a new view model alone does not reset the signal mode.
        // speedValue is always fresh here because 0x1401 lies within 0x1501.
        if ((dirtyFlags & 0x1401L) != 0) {
            this.signalLayout.setMode(speedValue);
        }
        if ((dirtyFlags & 0x1518L) != 0) {
            TextViewBindingAdapter.setText(this.maxSpeedTextView, maxSpeedText);
            TextViewBindingAdapter.setText(this.averageSpeedTextView, averageSpeedText);
        }
        // The unit label depends only on the view model and the speed unit LiveData, not on the
        // session or the controller.
        if ((dirtyFlags & 0x1108L) != 0) {
            TextViewBindingAdapter.setText(this.speedUnitTextView, speedUnit);
        }
        // The circle's scale follows the session's converted and truncated max speed.
        if ((dirtyFlags & 0x1510L) != 0) {
            this.speedCircleView.setSpeedMax(maxSpeed);
            TextViewBindingAdapter.setText(this.durationTextView, durationText);
        }
    }
}
