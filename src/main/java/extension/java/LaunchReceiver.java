/*
 * Reopens the app when the notification's broadcast arrives: it waits 500 ms on the main thread,
 * then starts the package's launch activity.
 */
package extension.java;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class LaunchReceiver extends BroadcastReceiver {

	Context context;

    @Override
    public void onReceive(Context context, final Intent in) {
        delayLaunchSoNotificationCloses(context, in);
    }

    private void delayLaunchSoNotificationCloses( Context context , final Intent in){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than from an activity.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }, 500);
    }

}
