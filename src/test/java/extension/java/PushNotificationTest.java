/*
 * Checks the push path: a RemoteMessage goes straight to a MyFirebaseMessagingService built by
 * Robolectric, and the posted notifications are read back through the NotificationManager shadow.
 * A data-only message must give notification id 1 on the rn_push_notifications channel, titled
 * from the subtitle key and with text from the body key, and tapping it must open MainActivity in
 * a new task. A message with only a notification body must post nothing.
 */
package extension.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telvinex.railnationworld.AppTestCase;
import com.telvinex.railnationworld.MainActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushNotificationTest extends AppTestCase {

    /**
     * The manager is returned right after onMessageReceived with no idle(), so the tests expect
     * the service to post its notification within that call.
     */
    private NotificationManager deliver(Map<String, String> data, String body) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", data, body));
        return activity.getSystemService(NotificationManager.class);
    }

    @Test
    public void dataMessageNotifiesAndTapOpensTheApp() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("subtitle", "Train arrived");
        data.put("body", "Your goods are in Berlin");
        NotificationManager manager = deliver(data, null);

        // Worked example: subtitle "Train arrived" becomes the content title and the body key
        // becomes the content text.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("rn_push_notifications", shown.getChannelId());
        assertEquals("Train arrived", shadowOf(shown).getContentTitle());
        assertEquals("Your goods are in Berlin", shadowOf(shown).getContentText());

        shown.contentIntent.send();
        // Runs queued main-thread work before the started activity is read.
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationOnlyMessagePostsNothing() {
        assertEquals(0, shadowOf(deliver(Collections.emptyMap(), "Hello")).size());
    }
}
