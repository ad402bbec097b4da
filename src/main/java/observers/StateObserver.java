package observers;

import android.app.NotificationManager;
import android.content.Context;

import app.units.SpeedUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.calbetec.speedometer.model.service.LocationService;

/**
 * The location service's reaction to its tracker: kind 3 to the state, kind 4 to the speed. Both
 * show the current speed, in the unit of the settings, in the service's notification.
 */
public final class StateObserver extends Lambda implements Function1 {
    public final Object target;
    public final int kind;

    public StateObserver(Object target, int kind) {
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        LocationService service = (LocationService) this.target;
        if (service.notificationBuilder != null) {
            SpeedUnit unit = (SpeedUnit) service.speedUnit$delegate.getValue();
            Float speed = service.getTracker().speed.getValue();
            float converted = unit.convertSpeed(speed != null ? speed : 0f);
            service.notificationBuilder.setContentTitle(String.format("%.0f %s", converted, unit.getUnitName()));
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(1, service.notificationBuilder.build());
        }
        return Unit.INSTANCE;
    }
}
