/*
 * Checks that starting the application under Robolectric creates the service notification channel,
 * with the app name as its name and the main notification description. It also checks that
 * MainApplication.instance is the running application.
 */
package org.calbetec.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startCreatesTheServiceChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The literal is the id that NotificationChannels uses. The test itself creates no
        // channel, so the channel has to exist from application start.
        NotificationChannel channel = manager.getNotificationChannel("SpeedometerServiceChannel");
        assertNotNull(channel);
        assertEquals(context.getString(R.string.common_app_name), channel.getName().toString());
        assertEquals(context.getString(R.string.main_notification_description), channel.getDescription());
        assertEquals(MainApplication.instance, context);
    }
}
