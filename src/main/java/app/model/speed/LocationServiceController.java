/*
 * Ties LocationService to an activity's lifecycle. onCreate may ask for notification permission,
 * onResume starts and binds the service once location permission is held or asks for it, and
 * onPause or onDestroy stop it. When the service connects, the tracker's four LiveData sources are
 * observed through ForwardingObserver, so screens can observe this controller's fields without
 * holding the service. The bound flag, changed only while synchronized on this, keeps each start
 * paired with one stop.
 */
package app.model.speed;

import app.callbacks.ConsentDismissListener;

import app.callbacks.LocationPermissionCallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.model.speed.SpeedData;




import java.util.Locale;

import org.calbetec.speedometer.model.service.LocationService;

/**
 * Starts and binds LocationService, passes its four data sources into the MutableLiveData fields through
 * ForwardingObserver, and stops it again.
 */
public final class LocationServiceController implements DefaultLifecycleObserver, ServiceConnection {

    public final AppCompatActivity activity;

    /**
     * providerData, stateData, speedData and sessionData mirror the tracker's providerStatus,
     * state, speed and sessionUpdates, and keep their last value after unbinding.
     */
    public final MutableLiveData providerData;
    public final MutableLiveData stateData;

    public final MutableLiveData speedData;

    public final MutableLiveData sessionData;

    public final ActivityResultLauncher locationPermissionLauncher;

    public final ActivityResultLauncher notificationPermissionLauncher;

    /**
     * True from a successful startAndBindService until stopService; onServiceConnected releases
     * the connection at once if it is false by then.
     */
    public boolean bound;

    /**
     * Set only after the observers are attached, cleared on unbind or disconnect; setState ignores
     * calls while it is null.
     */
    public LocationService service;

    /**
     * Set before the location request is launched, so that onResume, which runs again when the
     * activity returns to the foreground, does not launch a second request.
     */
    public boolean permissionRequested;

    public LocationServiceController(AppCompatActivity activity) {
        this.activity = activity;
        this.providerData = new MutableLiveData();
        this.stateData = new MutableLiveData();

        this.speedData = new MutableLiveData();

        this.sessionData = new MutableLiveData();


        // The state starts as PREPARATION. Until the service reports PAUSE or PLAY, onPause stops the
        // service.
        stateData.setValue(SpeedData.PREPARATION);

        // registerForActivityResult must be called before the activity is started, so this
        // controller has to be built during the activity's creation.
        this.locationPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LocationPermissionCallback(this));
        this.notificationPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ConsentDismissListener(15));
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        String country = Locale.getDefault().getCountry();
        String msg = "!!!!!!!!!!!!!!!!!!! " + country;
        System.out.println(msg);

        // While a permission request is open, later calls do nothing. Its answer clears the flag
        // unless location was refused.
        if (!this.permissionRequested) {
            // The request is made only when neither is granted. Otherwise the service
            // starts at once.
            if ((ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
                this.permissionRequested = true;

                this.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                return;
            }
            // startAndBindService returns at once when already bound, so repeated resumes start
            // the service only once.
            startAndBindService();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // stopService does nothing when not bound, so calling it after onPause has already stopped
        // the service has no effect.
        stopService();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. It is requested only when
        // the check returns PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_DENIED) {
            return;
        }
        this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // While tracking is paused or playing, the service keeps running after the activity leaves
        // the foreground and is stopped only in onDestroy.
        if ((this.stateData.getValue() != SpeedData.PAUSE) && (this.stateData.getValue() != SpeedData.PLAY)) {
            stopService();
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    public final void setState(SpeedData state) {
        LocationService locationService = this.service;
        if (locationService != null) {
            // The new state goes to the tracker; stateData changes only if the tracker then
            // publishes it on its state source.
            locationService.getTracker().setState(state);
        }
    }

    public final void startAndBindService() {
        synchronized (this) {
            if (!this.bound) {
                try {
                    Intent intent = new Intent(this.activity, LocationService.class);
                    // The START intent is sent with startService before binding, so the service
                    // stays started after unbinding instead of living only as long as the binding.
                    intent.setAction("START");

                    this.activity.startService(intent);

                    this.activity.bindService(intent, this, Context.BIND_AUTO_CREATE);

                    // Set before onServiceConnected can run, since that callback arrives later on
                    // the main thread and checks this flag.
                    this.bound = true;
                } catch (Exception unused) {
                }
            }
        }
    }

    public final void stopService() {
        synchronized (this) {
            if (this.bound) {
                // Observers are removed and the binding is dropped before STOP is sent, so
                // forwarding ends before the service is told to stop.
                unbindService();
                Context context = this.activity;
                Intent intent = new Intent(this.activity, LocationService.class);
                intent.setAction("STOP");
                context.startService(intent);
                this.bound = false;
            }
        }
    }

    public final void unbindService() {
        LocationService locationService = this.service;
        if (locationService != null) {
            // removeObservers with the activity removes every observer it registered on each
            // source, including the ForwardingObservers added on connection.
            locationService.getTracker().speed.removeObservers(this.activity);
            locationService.getTracker().sessionUpdates.removeObservers(this.activity);
            locationService.getTracker().state.removeObservers(this.activity);
            locationService.getTracker().providerStatus.removeObservers(this.activity);
            this.activity.unbindService(this);
            this.service = null;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.bound) {
            LocationService locationService = ((LocalBinder) iBinder).service;
            // Kinds 0 to 3 forward to speedData, sessionData, stateData and providerData, in that
            // order.
            locationService.getTracker().speed.observe(this.activity, new ForwardingObserver(this, 0));
            locationService.getTracker().sessionUpdates.observe(this.activity, new ForwardingObserver(this, 1));
            locationService.getTracker().state.observe(this.activity, new ForwardingObserver(this, 2));
            locationService.getTracker().providerStatus.observe(this.activity, new ForwardingObserver(this, 3));
            this.service = locationService;
            return;
        }
        // A connection that arrives after stopService has cleared bound is released at once
        // instead of being observed.
        this.activity.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the reference is dropped, while bound stays true; a later stopService then skips
        // unbinding because service is null but still sends STOP.
        this.service = null;
    }
}
