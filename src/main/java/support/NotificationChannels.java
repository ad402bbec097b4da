package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel of the location service. */
public final class NotificationChannels {
    public static final String CHANNEL_ID = "SpeedometerServiceChannel";

    private NotificationChannels() {
    }

    public static NotificationChannel findById(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /** The service's notification is silent, so the channel makes no sound. */
    public static NotificationChannel createChannel(CharSequence name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}
