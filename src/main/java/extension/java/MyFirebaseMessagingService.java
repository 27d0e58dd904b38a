/*
 * Turns incoming Firebase Cloud Messaging data messages into local notifications. onCreate makes
 * sure a low-importance channel exists on Android O and later. onMessageReceived passes the data
 * map's subtitle and body to sendNotification as title and text. Tapping the notification
 * broadcasts to LaunchReceiver, which reopens the app. Messages with only a notification payload
 * are logged here but not shown.
 */
package extension.java;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG                       = "MyFirebaseMsgService";
    /**
     * The channel and each O-and-later notification must use this same id; on those versions a
     * notification whose channel does not exist is not shown.
     */
    private static final String NOTIFICATION_CHANNEL_ID   = "rn_push_notifications";
    private static final String NOTIFICATION_CHANNEL_NAME = "Railnation";
    /**
     * Because the id is fixed, each new notification replaces the previous one instead of
     * stacking.
     */
    private static final int    NOTIFICATION_ID           = 1;


    private NotificationChannel mChannel = null;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    // Create a Notification channel
    public void createNotificationChannel() {
        
        if (mChannel != null)
        {
            return;
        }

        NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists is allowed
        // and leaves its user-visible settings alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, 
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            ));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "### From: " + remoteMessage.getFrom());

        // Only data messages produce a notification. A missing subtitle or body key passes null
        // through as the title or text.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            sendNotification(
                remoteMessage.getData().get("subtitle"),
                remoteMessage.getData().get("body")
            );
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String title, String messageBody) {

        // Tapping the notification broadcasts to LaunchReceiver
        Intent openAppIntent = new Intent(this, LaunchReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent. From API 31 a mutability flag is mandatory, and this code chooses
        // MUTABLE.
        PendingIntent intent = PendingIntent.getBroadcast(
            this, 
            0, 
            openAppIntent, 
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S 
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Waits 0 ms, then vibrates for 1000 ms.
        long[] vibrate = {0, 1000};

        Notification notification;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel's settings take precedence over per-notification options
            // such as vibration.
            notification = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_rn_default_fb)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setVibrate(vibrate)
                .setContentIntent(intent)
                .getNotification();
        }
        else
        {
            // Before O there are no channels, so the compat builder is used without a channel id.
            notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_rn_default_fb)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setVibrate(vibrate)
                .setContentIntent(intent)
                .getNotification();
        }

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }
}
