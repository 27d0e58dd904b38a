package extension.java;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the broadcast sent when a pushed notification is tapped.
 */
public class LaunchReceiver extends BroadcastReceiver {

	Context context;

    @Override
    public void onReceive(Context context, final Intent in) {
    }

    private void delayLaunchSoNotificationCloses( Context context , final Intent in){
    }

}
