/*
 * Turns the values held by four models into text, states and settings on the speedometer screen's
 * views, recomputing only what has changed. Setters and LiveData callbacks OR bits into dirtyFlags
 * under the object's lock and ask the library to rebind. executeBindings then takes and clears
 * those bits, reads and re-registers each LiveData whose mask matches, and derives display values
 * through mainViewModel's converter. It then pushes each value only to the views whose mask
 * matches. onFieldChange routes a LiveData callback by slot number 0 to 7 to the method that sets
 * the matching bit.
 */
package app.databinding.speedometer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import java.util.Locale;

import app.model.accuracy.OrientationTracker;
import app.model.gps.LocationProvider;
import app.model.reading.Session;
import app.model.speed.LocationServiceController;

import viewstate.ViewStateHelper;
import app.model.speed.SpeedData;
import app.model.sensor.SensorData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MainViewModel;

import org.calbetec.speedometer.R;
import org.calbetec.speedometer.layouts.LayoutCompass;
import org.calbetec.speedometer.layouts.LayoutMessenger;
import org.calbetec.speedometer.layouts.LayoutSignal;
import org.calbetec.speedometer.views.ButtonPlayPause;
import org.calbetec.speedometer.views.ButtonPlayStop;
import org.calbetec.speedometer.views.SpeedCircleView;

public final class LayoutBindingImpl extends AbstractLayoutBinding {

    /**
     * Filled once in the static initializer, which maps thirteen view ids to slot numbers 14
     * through 26; the map is shared by every instance and nothing in this class writes it
     * afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textSpeed, 14);
        sViewsWithIds.put(R.id.iconLeftOne, 15);
        sViewsWithIds.put(R.id.iconLeftTwo, 16);
        sViewsWithIds.put(R.id.iconBottomRight, 17);
        sViewsWithIds.put(R.id.iconBottomLeft, 18);
        sViewsWithIds.put(R.id.viewBottom, 19);
        sViewsWithIds.put(R.id.textMaxSpeed, 20);
        sViewsWithIds.put(R.id.textUnit, 21);
        sViewsWithIds.put(R.id.viewTop, 22);
        sViewsWithIds.put(R.id.iconBottomCircleAnim, 23);
        sViewsWithIds.put(R.id.iconBottomCircle, 24);
        sViewsWithIds.put(R.id.signalView, 25);
        sViewsWithIds.put(R.id.buttonSetting, 26);
    }

    /**
     * Bit layout: 0x1 speed, 0x2 state, 0x4 distance unit, 0x8 speed unit, 0x10 session, 0x20
     * accuracy, 0x40 provider, 0x80 azimuth. 0x100, 0x200, 0x400 and 0x800 mark a new
     * mainViewModel, sensorModel, measurementModel or orientationModel. 0x1000 is part of every
     * mask, so setting it refreshes every view. Guarded by this.
     */
    public long dirtyFlags;

    /**
     * Only hands the views to the superclass; dirtyFlags starts at 0, so nothing is bound until a
     * setter or a LiveData callback sets bits and a rebind runs.
     */
    public LayoutBindingImpl(View root, ButtonPlayPause playPauseButton, ButtonPlayStop playStopButton,
                             LayoutCompass compassLayout, FrameLayout frameLayout,
                             AppCompatTextView speedTextView, AppCompatTextView distanceTextView,
                             DrawerLayout drawerLayout, AppCompatImageView imageView,
                             LayoutMessenger messengerLayout, LayoutSignal signalLayout,
                             AppCompatTextView maxSpeedTextView, AppCompatTextView speedUnitTextView,
                             AppCompatTextView averageSpeedTextView, MotionLayout motionLayout, View dividerView,
                             SpeedCircleView speedCircleView, View secondDividerView,
                             AppCompatTextView durationTextView) {
        super(root, playPauseButton, playStopButton, compassLayout, frameLayout, speedTextView, distanceTextView,
                drawerLayout, imageView, messengerLayout, signalLayout, maxSpeedTextView, speedUnitTextView,
                averageSpeedTextView, motionLayout, dividerView, speedCircleView, secondDividerView, durationTextView);
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being wiped by a
        // later clear.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each model is read once into a local, so the whole pass works with one set of models
        // even if a setter replaces a field meanwhile; a null model makes every value read through
        // it null or 0.
        final MainViewModel mainViewModel = this.mainViewModel;
        final SensorData sensorModel = this.sensorModel;
        final LocationServiceController measurementModel = this.measurementModel;
        final OrientationTracker orientationModel = this.orientationModel;

        Integer accuracyValue = null;
        String distanceUnit;
        String speedUnit;
        // 0x151d joins the bits of both unit blocks, and the inner masks then choose which unit is
        // read. For example, a speed change alone (0x1) enters this block but matches neither
        // 0x1514 nor 0x1518, so both units stay null and their views are skipped below.
        if ((dirtyFlags & 0x151dL) != 0L) {
            if ((dirtyFlags & 0x1514L) != 0L) {
                MutableLiveData distanceUnitData;
                if (mainViewModel != null) {
                    distanceUnitData = mainViewModel.outputDistanceUnitLiveData;
                } else {
                    distanceUnitData = null;
                }
                // Slot 2 is pointed at the current LiveData, or cleared when it is null, so the
                // binding observes the LiveData of whichever model is set now; a later change to
                // it arrives in onFieldChange as slot 2.
                updateLiveDataRegistration(2, distanceUnitData);
                if (distanceUnitData != null) {
                    distanceUnit = (String) distanceUnitData.getValue();
                } else {
                    distanceUnit = null;
                }
            } else {
                distanceUnit = null;
            }
            // Read when the speed unit, the session, the main or measurement model, or a full
            // refresh is dirty, because the max and average texts embed the unit.
            if ((dirtyFlags & 0x1518L) != 0L) {
                MutableLiveData speedUnitData;
                if (mainViewModel != null) {
                    speedUnitData = mainViewModel.outputSpeedUnitLiveData;
                } else {
                    speedUnitData = null;
                }
                updateLiveDataRegistration(3, speedUnitData);
                if (speedUnitData != null) {
                    speedUnit = (String) speedUnitData.getValue();
                } else {
                    speedUnit = null;
                }
            } else {
                speedUnit = null;
            }
        } else {
            speedUnit = null;
            distanceUnit = null;
        }

        float azimuthCompass;
        // 0x1280 is a full refresh, a new sensorModel or an azimuth change; a missing model or a
        // null value yields 0.0, so the compass is set to 0 rather than skipped.
        if ((dirtyFlags & 0x1280L) != 0L) {
            MutableLiveData azimuthData;
            if (sensorModel != null) {
                azimuthData = sensorModel.azimuth;
            } else {
                azimuthData = null;
            }
            updateLiveDataRegistration(7, azimuthData);
            Float azimuth;
            if (azimuthData != null) {
                azimuth = (Float) azimuthData.getValue();
            } else {
                azimuth = null;
            }
            if (azimuth != null) {
                azimuthCompass = azimuth;
            } else {
                azimuthCompass = 0.0F;
            }
        } else {
            azimuthCompass = 0.0F;
        }

        int currentSpeed;
        int defaultAccuracy;
        String avgSpeedText;
        String distanceWithUnit;
        String maxSpeedText;
        LocationProvider locationProvider;
        Float speedValue;
        int maxSpeed;
        SpeedData speedState;
        String currentSpeedText;
        String durationText;
        // 0x155f covers every measurement-model slot (speed, state, session, provider) plus both
        // units, so one test skips the whole block when only compass bits are dirty; each variable
        // still gets a default on every path so that it is definitely assigned for the apply
        // phase.
        if ((dirtyFlags & 0x155fL) != 0L) {
            // 0x1501 includes 0x100 because the displayed speed depends on mainViewModel's
            // converter as well as on the raw value.
            if ((dirtyFlags & 0x1501L) != 0L) {
                MutableLiveData currentSpeedData;
                if (measurementModel != null) {
                    currentSpeedData = measurementModel.speedData;
                } else {
                    currentSpeedData = null;
                }
                updateLiveDataRegistration(0, currentSpeedData);
                if (currentSpeedData != null) {
                    // speedValue holds the raw, unconverted current speed and is passed unchanged
                    // to signalLayout.setMode.
                    speedValue = (Float) currentSpeedData.getValue();
                } else {
                    speedValue = null;
                }
                float rawSpeed = speedValue == null ? 0.0F : speedValue.floatValue();
                // The converted value is cast to int, which truncates toward zero: if convertSpeed
                // returns 45.9, the circle and the text get 45. With no mainViewModel the speed
                // shows 0 whatever the raw value is.
                currentSpeed = (int) (mainViewModel != null ? mainViewModel.converter.convertSpeed(rawSpeed) : 0.0F);
                // Formatted with the default locale, so the digits follow the device's locale.
                currentSpeedText = String.format(Locale.getDefault(), "%d", Integer.valueOf(currentSpeed));
            } else {
                currentSpeed = 0;
                currentSpeedText = null;
                speedValue = null;
            }
            // 0x1402 leaves out 0x100 because the state comes straight from the measurement model
            // and needs no converter.
            if ((dirtyFlags & 0x1402L) != 0L) {
                MutableLiveData stateData;
                if (measurementModel != null) {
                    stateData = measurementModel.stateData;
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(1, stateData);
                if (stateData != null) {
                    speedState = (SpeedData) stateData.getValue();
                } else {
                    speedState = null;
                }
            } else {
                speedState = null;
            }
            // The session feeds the distance, max, average and duration texts; 0x151c holds every
            // bit of their masks, and each inner test below picks which of them to rebuild.
            if ((dirtyFlags & 0x151cL) != 0L) {
                MutableLiveData sessionData;
                if (measurementModel != null) {
                    sessionData = measurementModel.sessionData;
                } else {
                    sessionData = null;
                }
                updateLiveDataRegistration(4, sessionData);
                Session session;
                if (sessionData != null) {
                    session = (Session) sessionData.getValue();
                } else {
                    session = null;
                }
                // distanceUnit was set under the same mask 0x1514, so it is filled whenever this
                // branch runs.
                if ((dirtyFlags & 0x1514L) != 0L) {
                    // With no session the distance is 0.0; the text is the converter's formatting
                    // followed by a space and the unit string.
                    double distance = session != null ? session.sumDistances : 0.0;
                    String formattedDistance = mainViewModel != null
                            ? mainViewModel.converter.formatDistance(Double.valueOf(distance)) : null;
                    Locale.getDefault();
                    distanceWithUnit = formattedDistance + " " + distanceUnit;
                } else {
                    distanceWithUnit = null;
                }
                if ((dirtyFlags & 0x1518L) != 0L) {
                    float sessionAverageSpeed;
                    float sessionMaxSpeed;
                    if (session != null) {
                        sessionMaxSpeed = session.maxSpeed;
                        // The average is recomputed on each pass from the running sum and count
                        // kept in the session rather than read from a stored field.
                        sessionAverageSpeed = (float) (session.sumSpeeds / session.countSpeeds);
                    } else {
                        sessionAverageSpeed = 0.0F;
                        sessionMaxSpeed = 0.0F;
                    }
                    float convertedAvgSpeed;
                    float convertedMaxSpeed;
                    if (mainViewModel != null) {
                        convertedMaxSpeed = mainViewModel.converter.convertSpeed(sessionMaxSpeed);
                        convertedAvgSpeed = mainViewModel.converter.convertSpeed(sessionAverageSpeed);
                    } else {
                        convertedMaxSpeed = 0.0F;
                        convertedAvgSpeed = 0.0F;
                    }
                    // maxSpeed takes the converted maximum and averageSpeed the converted
                    // average. maxSpeedText therefore shows the maximum and avgSpeedText the
                    // average, both followed by speedUnit, which is read under the same mask
                    // 0x1518.
                    maxSpeed = (int) convertedMaxSpeed;
                    int averageSpeed = (int) convertedAvgSpeed;
                    // defaultAccuracy is 0 on every path; its only use is as the fallback for a
                    // null accuracy in the compass block.
                    defaultAccuracy = 0;
                    maxSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(maxSpeed), speedUnit);
                    avgSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(averageSpeed), speedUnit);
                } else {
                    defaultAccuracy = 0;
                    avgSpeedText = null;
                    maxSpeedText = null;
                    maxSpeed = 0;
                }
                if ((dirtyFlags & 0x1510L) != 0L) {
                    // session.seconds, or 0 without a session, goes through the static
                    // MainViewModel.formatDuration; the text stays null while no mainViewModel is
                    // set.
                    int duration = session != null ? session.seconds : 0;
                    if (mainViewModel != null) {
                        durationText = MainViewModel.formatDuration(duration);
                    } else {
                        durationText = null;
                    }
                } else {
                    durationText = null;
                }
            } else {
                defaultAccuracy = 0;
                distanceWithUnit = null;
                avgSpeedText = null;
                durationText = null;
                maxSpeedText = null;
                maxSpeed = 0;
            }
            // 0x1440 is a full refresh, a new measurementModel or a provider change; a null
            // provider is still handed to both layouts below.
            if ((dirtyFlags & 0x1440L) != 0L) {
                MutableLiveData providerData;
                if (measurementModel != null) {
                    providerData = measurementModel.providerData;
                } else {
                    providerData = null;
                }
                updateLiveDataRegistration(6, providerData);
                if (providerData != null) {
                    locationProvider = (LocationProvider) providerData.getValue();
                } else {
                    locationProvider = null;
                }
            } else {
                locationProvider = null;
            }
        } else {
            defaultAccuracy = 0;
            distanceWithUnit = null;
            avgSpeedText = null;
            currentSpeedText = null;
            durationText = null;
            speedState = null;
            maxSpeedText = null;
            locationProvider = null;
            speedValue = null;
            currentSpeed = 0;
            maxSpeed = 0;
        }

        int compassAccuracy;
        int compassVisibility;
        // 0x1820 is a full refresh, a new orientationModel or an accuracy change; the accuracy
        // slot is re-registered on every pass that enters this block.
        if ((dirtyFlags & 0x1820L) != 0L) {
            // Visibility depends only on a new orientationModel (0x800) or a full refresh, not on
            // accuracy changes.
            long visibilityFlags = dirtyFlags & 0x1800L;
            if (visibilityFlags != 0L) {
                boolean flagHasCompass;
                if (orientationModel != null) {
                    flagHasCompass = orientationModel.hasCompass;
                } else {
                    flagHasCompass = false;
                }
                if (visibilityFlags != 0L) {
                    dirtyFlags |= flagHasCompass ? 16384L : 8192L;
                }
                // Without a compass the layout is hidden but keeps its space. compassVisibility
                // holds a View visibility constant.
                if (!flagHasCompass) {
                    compassVisibility = View.INVISIBLE;
                } else {
                    compassVisibility = View.VISIBLE;
                }
            } else {
                compassVisibility = 0;
            }
            MutableLiveData accuracyData;
            if (orientationModel != null) {
                accuracyData = orientationModel.accuracyData;
            } else {
                accuracyData = null;
            }
            updateLiveDataRegistration(5, accuracyData);
            if (accuracyData != null) {
                accuracyValue = (Integer) accuracyData.getValue();
            }
            // A null model or a null value falls back to 0 through defaultAccuracy.
            compassAccuracy = accuracyValue != null ? accuracyValue.intValue() : defaultAccuracy;
        } else {
            compassVisibility = 0;
            compassAccuracy = 0;
        }

        // From here each view is written only when its mask matches, using the values computed
        // above, so a view whose mask does not match keeps what it last showed.
        if ((dirtyFlags & 0x1402L) != 0L) {
            // The same state, possibly null, goes to both buttons and to three views in one step,
            // so they change together.
            this.playPauseButton.setState(speedState);
            this.playStopButton.setState(speedState);
            ViewStateHelper.applyState(this.speedTextView, speedState);
            ViewStateHelper.applyState(this.imageView, speedState);
            ViewStateHelper.applyState(this.durationTextView, speedState);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.compassLayout.setVisibility(compassVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            this.compassLayout.setAccuracy(compassAccuracy);
        }
        if ((dirtyFlags & 0x1280L) != 0L) {
            this.compassLayout.setAzimuth(azimuthCompass);
        }
        // The text and the circle get the same truncated integer, so they agree after each pass.
        if ((dirtyFlags & 0x1501L) != 0L) {
            this.speedTextView.setText(currentSpeedText);
            this.speedCircleView.setCurrentSpeed(currentSpeed);
        }
        if ((dirtyFlags & 0x1514L) != 0L) {
            TextViewBindingAdapter.setText(this.distanceTextView, distanceWithUnit);
        }
        // Both the messenger and the signal layout receive the same provider.
        if ((dirtyFlags & 0x1440L) != 0L) {
            this.messengerLayout.setProvider(locationProvider);
            this.signalLayout.setProvider(locationProvider);
        }
        // 0x1401 lies within 0x1501, so speedValue was read whenever this runs.
        if ((dirtyFlags & 0x1401L) != 0L) {
            this.signalLayout.setMode(speedValue);
        }
        if ((dirtyFlags & 0x1518L) != 0L) {
            TextViewBindingAdapter.setText(this.maxSpeedTextView, maxSpeedText);
            TextViewBindingAdapter.setText(this.averageSpeedTextView, avgSpeedText);
        }
        // 0x1108 is narrower than 0x1518: the unit label depends only on the unit and the main
        // model, so a session change rebuilds the max and average texts without rewriting the
        // label.
        if ((dirtyFlags & 0x1108L) != 0L) {
            TextViewBindingAdapter.setText(this.speedUnitTextView, speedUnit);
        }
        // 0x1510 lies within 0x1518, so maxSpeed, the converted maximum speed, is set whenever
        // this runs.
        if ((dirtyFlags & 0x1510L) != 0L) {
            this.speedCircleView.setSpeedMax(maxSpeed);
            TextViewBindingAdapter.setText(this.durationTextView, durationText);
        }
    }

    /**
     * Reads dirtyFlags under the same lock the writers use, so a bit set just before the call is
     * seen; any set bit, a model-change bit included, counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called by the library when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration and selects which bit to set. Returning true makes the library
     * schedule a rebind, false means nothing changed, and slots outside 0 to 7 return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                return onChangeMeasurementModelSpeed(fieldId);
            }
            case 1: {
                return onChangeMeasurementModelState(fieldId);
            }
            case 2: {
                return onChangeMainViewModelDistanceUnit(fieldId);
            }
            case 3: {
                return onChangeMainViewModelSpeedUnit(fieldId);
            }
            case 4: {
                return onChangeMeasurementModelSession(fieldId);
            }
            case 5: {
                return onChangeOrientationModelAccuracy(fieldId);
            }
            case 6: {
                return onChangeMeasurementModelProvider(fieldId);
            }
            case 7: {
                // Slot 7, the azimuth, is handled inline by the same rule as the helper methods:
                // only fieldId 0 sets its bit 0x80.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * The model is stored before 0x200 is marked, so the next executeBindings reads the new one,
     * and requestRebind schedules that pass. 0x200 appears only in the azimuth mask 0x1280, so a
     * new sensorModel recomputes just the compass azimuth.
     */
    @Override
    public final void setSensorModel(SensorData sensorModel) {

        this.sensorModel = sensorModel;
        synchronized (this) {

            dirtyFlags |= 0x200L;
        }

        // Tells listeners of the binding's own observable properties that this variable changed;
        // this is separate from the rebind requested next.
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * A new mainViewModel sets 0x100, which is in the unit, speed, session and duration masks, so
     * every converted text is rebuilt; the state, provider and compass views are not touched.
     */
    @Override
    public final void setMainViewModel(MainViewModel mainViewModel) {

        this.mainViewModel = mainViewModel;
        synchronized (this) {

            dirtyFlags |= 0x100L;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * A new orientationModel sets 0x800, which is in both compass masks 0x1820 and 0x1800, so the
     * compass accuracy and its visibility are both recomputed.
     */
    @Override
    public final void setOrientationModel(OrientationTracker orientationModel) {

        this.orientationModel = orientationModel;
        synchronized (this) {

            dirtyFlags |= 0x800L;
        }

        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * A new measurementModel sets 0x400, which is in every speed, state, session and provider mask
     * but not in the unit-label or compass masks.
     */
    @Override
    public final void setMeasurementModel(LocationServiceController measurementModel) {

        this.measurementModel = measurementModel;
        synchronized (this) {

            dirtyFlags |= 0x400L;
        }

        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Each onChange helper follows one pattern: only fieldId 0 sets its bit, under the lock, and
     * returns true to request a rebind, while any other fieldId returns false. Here bit 0x4
     * reaches the distance text through 0x1514.
     */
    public final boolean onChangeMainViewModelDistanceUnit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 feeds the max speed and average texts (0x1518) and the unit label (0x1108).
     */
    public final boolean onChangeMainViewModelSpeedUnit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 reaches only the compass accuracy through 0x1820; visibility is not recomputed.
     */
    public final boolean onChangeOrientationModelAccuracy(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 updates the speed text, the circle's current speed and the signal mode.
     */
    public final boolean onChangeMeasurementModelSpeed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 updates only the provider on the messenger and signal layouts.
     */
    public final boolean onChangeMeasurementModelProvider(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 feeds the distance, max speed, average and duration texts.
     */
    public final boolean onChangeMeasurementModelSession(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the state mask 0x1402: both buttons and the speed, image and duration
     * views.
     */
    public final boolean onChangeMeasurementModelState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
