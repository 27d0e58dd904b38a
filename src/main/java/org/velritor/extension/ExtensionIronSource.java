/*
 * Shows ironSource rewarded videos for Haxe and reports how they ended. init stores the callback,
 * registers the rewarded listener and then starts the SDK. requestAdWithParams either reports
 * onVideoUnavailable or sets server parameters and shows a video. The static sVideoCompleted flag
 * links listener events: each request clears it, a reward sets it, and onAdClosed reads it to
 * choose between onVideoHideFinished and onVideoHideAborted. onPause and onResume forward the
 * activity lifecycle to the SDK.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;

import org.velritor.lime.HaxeObject;

public class ExtensionIronSource extends Extension
{
	private static HaxeObject sCallback;

	private static final String TAG = "ExtensionIronSource";

	/**
	 * True only between a reward event and the next request, so a close without a reward is
	 * reported as aborted.
	 */
	private static boolean sVideoCompleted = false;
	private static HashMap<String, String> sParamsMap = null;

	public static void init(HaxeObject callback, String appKey) {
		sCallback = callback;

		setupRewardedListener();

		IronSource.init(mainActivity, appKey);
	}

    public static void setupRewardedListener() {
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                Log.d(TAG, "onAdAvailable");
            }

            @Override
            public void onAdUnavailable() {
                Log.d(TAG, "onAdUnavailable");
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                // ad has failed to show
                Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
				callHaxeWrapper("onVideoError", null);
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {}

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                // video completed
                Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
				sVideoCompleted = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // rewarded video closed; check if it was completed or aborted
                Log.d(TAG, "onAdClosed: " + sVideoCompleted);
				if (sVideoCompleted) {
					// callback complete
					callHaxeWrapper("onVideoHideFinished", null);
				} else {
					// callback abort
					callHaxeWrapper("onVideoHideAborted", null);
				}
            }
        });
    }

	/**
	 * type and param are captured per call, so each posted Runnable sends its own event even if
	 * another call follows before it runs.
	 */
	private static void callHaxeWrapper(final String type, final Object[] param) {
		if (param == null) {
			mainActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						sCallback.call0(type);
					}
				}
			);

		} else {
			mainActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						sCallback.call(type, param);
					}
				}
			);

		}
	}

	public static void setUserID(String userId) {
		IronSource.setUserId(userId);
	}

	/**
	 * getParams on the callback must return key:value pairs joined by commas. For example,
	 * "level:3,mode:hard" gives {level=3, mode=hard}, and a repeated key keeps its last value. A pair
	 * without a colon, or an empty string, adds nothing.
	 */
	public static void requestAdWithParams(String placementId, HaxeObject callback) {
		// Cleared first so that a reward from an earlier video cannot make this one count as
		// finished.
		sVideoCompleted = false;

        if (!IronSource.isRewardedVideoAvailable()) {
            Log.d(TAG, "No rewarded video available.");
			callHaxeWrapper("onVideoUnavailable", null);
		} else {
			// The parameters come from the callback passed here, not the one given to init, and
			// are fetched only when a video is available.
			String params = callback.call0("getParams").toString();
			sParamsMap = new HashMap<String, String>();

			String[] pairs = params.split(",");
			for (int i=0;i<pairs.length;i++)
			{
				String pair = pairs[i];
				// Only the first two pieces are used, so "a:b:c" stores a=b.
				String[] keyValue = pair.split(":");
				if (keyValue.length > 1) {
					sParamsMap.put(keyValue[0], keyValue[1]);
				}
			}

			// The previous request's parameters are cleared before the new map is set, so keys
			// missing this time are not carried over.
			IronSource.clearRewardedVideoServerParameters();
			IronSource.setRewardedVideoServerParameters(sParamsMap);
			IronSource.showRewardedVideo();
		}
	}

	@Override
	public void onPause() {
		IronSource.onPause(mainActivity);
	}

	@Override
	public void onResume() {
		IronSource.onResume(mainActivity);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return true;
	}

	@Override
	public boolean onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
	{
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public void onRestart()
	{
	}

	@Override
	public void onStart()
	{
	}
}
