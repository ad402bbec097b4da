/*
 * Fills the statistics screen from two models: the settings view model, which supplies unit
 * strings and a converter, and a LocationOwner, which supplies a list of speeds for the graph and
 * the current Session. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings clears those bits under the lock and recomputes just the texts they
 * affect. Bits 0x1 to 0x8 belong to LiveData slots 0 to 3 (distance unit, speed list, speed unit,
 * session), 0x10 and 0x20 belong to the settings and the graph model, and 0x40 is the
 * constructor's full-rebind bit.
 */
package app.databinding.speedometer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Locale;

import app.model.gps.LocationOwner;
import app.model.reading.Session;
import app.ui.MainViewModel;
import org.calbetec.speedometer.layouts.vertical_graph.VerticalGraphLayout;

public class VerticalGraphBinding extends SpeedGraphBindingBase {

    /**
     * Maps view ids to slots 6 to 16 of the 17-slot bindings array that mapBindings fills.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131362128, 6);
        viewIndexMap.put(2131362108, 7);
        viewIndexMap.put(2131362446, 8);
        viewIndexMap.put(2131362430, 9);
        viewIndexMap.put(2131362424, 10);
        viewIndexMap.put(2131362173, 11);
        viewIndexMap.put(2131362432, 12);
        viewIndexMap.put(2131362401, 13);
        viewIndexMap.put(2131362105, 14);
        viewIndexMap.put(2131362466, 15);
        viewIndexMap.put(2131362057, 16);
    }
    public VerticalGraphBinding(@NonNull View rootView) {
        this(rootView, mapBindings(null, rootView, 17, null, viewIndexMap));
    }

    private VerticalGraphBinding(View rootView, Object[] bindings) {
        // bindings[3] is the max speed text and bindings[2] the average. Swapping them swaps max
        // and average speed on screen.
        super(rootView, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (VerticalGraphLayout) bindings[4]);
        // Clears the tags mapBindings read to find the bound views, including the ConstraintLayout
        // root at slot 0.
        this.distanceTextView.setTag(null);
        this.maxSpeedTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.averageSpeedTextView.setTag(null);
         this.durationTextView.setTag(null);
        this.graphLayout.setTag(null);
        setRootTag(rootView);
        // 0x40 marks every binding as dirty
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // The first pass runs with 0x40 set, and every mask in executeBindings includes 0x40.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's 0x40, means a pass is still pending.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot n sets bit 1 << n. For example, a new Session value arrives as slot 3 and sets 0x8,
        // and any fieldId other than 0 is ignored.
        switch (localFieldId) {
            case 0:
                return onDistanceUnitChanged(fieldId);
            case 1:
                return onGraphChanged(fieldId);
            case 2:
                return onSpeedUnitChanged(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setSettings(@Nullable MainViewModel settings) {
        this.settings = settings;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Bit 0x10 is in the distance, speed and duration masks but not in 0x62, so new settings
        // never redraw the graph.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void bindGraphModel(@Nullable LocationOwner graphModel) {
        this.graphModel = graphModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Bit 0x20 is in every mask, so both the speed list and the session LiveData are
        // re-registered on the new model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x1 rebuilds only the distance text.
     */
    public final boolean onDistanceUnitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 rebuilds only the max and average speed texts.
     */
    public final boolean onSpeedUnitChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the graph branch, whose mask is 0x62.
     */
    public final boolean onGraphChanged(int fieldId) {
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
        int duration = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel settings = this.settings;
        LocationOwner graphModel = this.graphModel;
        // 0x7d is every bit except the speed list's 0x2. It gates both the unit reads and the
        // session block, because each session text is rebuilt whenever its unit or the session
        // changes.
        long sessionDirty = dirtyFlags & 0x7dL;

        String distanceUnit = null;
        String speedUnit = null;
        if (sessionDirty != 0) {
            if ((dirtyFlags & 0x79L) != 0) {
                MutableLiveData distanceUnitLiveData = null;
                if (settings != null) {
                    distanceUnitLiveData = settings.outputDistanceUnitLiveData;
                }
                updateLiveDataRegistration(0, distanceUnitLiveData);
                if (distanceUnitLiveData != null) {
                    distanceUnit = (String) distanceUnitLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x7cL) != 0) {
                MutableLiveData speedUnitLiveData = null;
                if (settings != null) {
                    speedUnitLiveData = settings.outputSpeedUnitLiveData;
                }
                updateLiveDataRegistration(2, speedUnitLiveData);
                if (speedUnitLiveData != null) {
                    speedUnit = (String) speedUnitLiveData.getValue();
                }
            }
        }

        List graphValue = null;
        String averageSpeedText = null;
        String maxSpeedText = null;
        String distanceText = null;
        String durationText = null;
        // 0x7f covers all seven bits, so this check skips work only on a pass with no bits set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                MutableLiveData speedsLiveData = null;
                if (graphModel != null) {
                    speedsLiveData = graphModel.speedsLiveData;
                }
                updateLiveDataRegistration(1, speedsLiveData);
                if (speedsLiveData != null) {
                    graphValue = (List) speedsLiveData.getValue();
                }
            }
            if (sessionDirty != 0) {
                MutableLiveData sessionLiveData = null;
                if (graphModel != null) {
                    sessionLiveData = graphModel.sessionLiveData;
                }
                updateLiveDataRegistration(3, sessionLiveData);
                Session session = null;
                if (sessionLiveData != null) {
                    session = (Session) sessionLiveData.getValue();
                }

                // Worked case: with only 0x8 set, both unit strings are re-read above and the 0x62
                // graph branch is skipped. All three session texts are rebuilt, so distance,
                // speeds and duration change while the graph keeps its list.
                if ((dirtyFlags & 0x7cL) != 0) {
                    float sessionAverageSpeed = 0.0f;
                    float sessionMaxSpeed = 0.0f;
                    if (session != null) {
                        sessionAverageSpeed = (float) (session.sumSpeeds / session.countSpeeds);
                        sessionMaxSpeed = session.maxSpeed;
                    }
                    float convertedAverageSpeed = 0.0f;
                    float convertedMaxSpeed = 0.0f;
                    if (settings != null) {
                        convertedAverageSpeed = settings.converter.convertSpeed(sessionAverageSpeed);
                        convertedMaxSpeed = settings.converter.convertSpeed(sessionMaxSpeed);
                    }
                    // The cast truncates, so a converted average of 47.8 shows as 47 and a missing
                    // session or missing settings shows 0.
                    int averageSpeed = (int) convertedAverageSpeed;
                    int maxSpeed = (int) convertedMaxSpeed;
                    averageSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(averageSpeed), speedUnit);
                    maxSpeedText = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(maxSpeed), speedUnit);
                }
                if ((dirtyFlags & 0x79L) != 0) {
                    // The distance is sumDistances, or 0.0 without a session, formatted by the
                    // settings' converter and joined to the unit with a space.
                    double dist = session != null ? session.sumDistances : 0.0;
                    String formattedDistance = settings != null ? settings.converter.formatDistance(Double.valueOf(dist)) : null;
                    Locale.getDefault();
                    distanceText = formattedDistance + " " + distanceUnit;
                }
                if ((dirtyFlags & 0x78L) != 0) {
                    if (session != null) {
                        // duration keeps its initial 0 without a session, and durationText stays
                        // null without settings.
                        duration = session.seconds;
                    }
                    if (settings != null) {
                        durationText = MainViewModel.formatDuration(duration);
                    }
                }
            }
        }

        // Each setter below runs under the same mask that built its value above.
        if ((dirtyFlags & 0x79L) != 0) {
            TextViewBindingAdapter.setText(this.distanceTextView, distanceText);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            TextViewBindingAdapter.setText(this.maxSpeedTextView, maxSpeedText);
            TextViewBindingAdapter.setText(this.averageSpeedTextView, averageSpeedText);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            TextViewBindingAdapter.setText(this.durationTextView, durationText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // graphValue is null when the model or its speed list is missing, and it is passed to
            // the graph unchanged.
            this.graphLayout.setData(graphValue);
        }
    }
}
