/*
 * Connects Haxe to the Pollfish survey SDK. The constructor stores each instance in the static
 * singleton, and initialize registers that singleton as every Pollfish listener, so an instance
 * must exist before initialize. Each survey event is then forwarded to the Haxe callback by name.
 * setupAdvertisingInfo looks up the advertising id on a worker thread and posts it to the main
 * thread as initWithAddId, falling back to the given UUID or to null. Both static methods replace
 * the shared callback, so the most recent one receives all later events.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishOpenedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;
import com.pollfish.callback.SurveyInfo;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.velritor.lime.HaxeObject;

public class Extension_pollfish extends Extension
	implements PollfishSurveyReceivedListener, PollfishSurveyCompletedListener, PollfishUserNotEligibleListener, PollfishSurveyNotAvailableListener, PollfishOpenedListener, PollfishClosedListener, PollfishUserRejectedSurveyListener
{
	private static HaxeObject callback;
	/**
	 * Set by the constructor. initialize passes it as every listener, so it must be non-null by
	 * then.
	 */
	public static Extension_pollfish singleton;

	private static final String TAG = "org.velritor.extension.Extension_pollfish";

	public static void initialize(HaxeObject callback, String apiKey, String requestUUID, String clickId, String signature, boolean release, boolean offerwall, boolean reward) {
		Extension_pollfish.callback = callback;

		// The release, offerwall and reward flags come straight from Haxe, and requestUUID and
		// clickId are set as passed.
		Params.Builder pollfishParamsBuilder = new Params.Builder(apiKey)
				.indicatorPadding(10)
				.releaseMode(release)
				.offerwallMode(offerwall)
				.rewardMode(reward)
				.requestUUID(requestUUID)
				.clickId(clickId);
		// The signature is added only when it is non-null and non-empty; otherwise it is left
		// unset.
		if (signature != null && !signature.isEmpty()) {
			pollfishParamsBuilder.signature(signature);
		}

		pollfishParamsBuilder
				.pollfishSurveyReceivedListener(singleton)
				.pollfishOpenedListener(singleton)
				.pollfishClosedListener(singleton)
				.pollfishSurveyCompletedListener(singleton)
				.pollfishSurveyNotAvailableListener(singleton)
				.pollfishUserNotEligibleListener(singleton)
				.pollfishUserRejectedSurveyListener(singleton);

		Params pollfishParams = pollfishParamsBuilder.build();

		Pollfish.initWith(mainActivity, pollfishParams);
	}

	public static void setupAdvertisingInfo(HaxeObject callback, String fallbackUUID) {

		Extension_pollfish.callback = callback;

		// getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on a worker.
		// The main-looper Handler brings the result back.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(new Runnable() {
			@Override
			public void run() {
				String advertiseId;
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mainContext);
					// A null info object is passed on as a null id, not as the fallback.
					advertiseId = adInfo != null ? adInfo.getId() : null;

					handler.post(new Runnable() {
						@Override
						public void run() {
							Extension_pollfish.callback.call1("initWithAddId", advertiseId);
						}
					});
				} catch (GooglePlayServicesNotAvailableException e) {
					// Missing Play services falls back to the caller's UUID, while I/O and
					// repairable errors below send null.
					Log.d(TAG, "### exception (fallback to passed uuid): " + e.toString());
					handler.post(new Runnable() {
						@Override
						public void run() {
							Extension_pollfish.callback.call1("initWithAddId", fallbackUUID);
						}
					});
				} catch (IOException | GooglePlayServicesRepairableException e) {
					Log.d(TAG, "### exception (fallback to null): " + e.toString());
					handler.post(new Runnable() {
						@Override
						public void run() {
							Extension_pollfish.callback.call1("initWithAddId", null);
						}
					});
				}
			}
		});
		// The worker thread ends once the lookup is done.
		executor.shutdown();
	}

	/**
	 * Each new instance overwrites singleton, so the most recently constructed one is the instance
	 * that initialize registers.
	 */
	public Extension_pollfish() {
		singleton = this;
	}

	public static void show() {
		Pollfish.show();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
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
	public void onPause()
	{
	}

	@Override
	public void onResume()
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

	/**
	 * Survey info is not forwarded: Haxe receives the event name with a null argument, and the
	 * completed event below does the same.
	 */
	@Override
	public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
		callback.call1("pollfishSurveyReceivedWithSurveyInfo", null);
	}

	@Override
	public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
		callback.call1("pollfishSurveyCompletedWithSurveyInfo", null);
	}

	@Override
	public void onPollfishClosed() {
		callback.call0("pollfishClosed");
	}

	@Override
	public void onPollfishOpened() {
		callback.call0("pollfishOpened");
	}

	@Override
	public void onPollfishSurveyNotAvailable() {
		callback.call0("pollfishSurveyNotAvailable");
	}

	@Override
	public void onUserNotEligible() {
		callback.call0("pollfishUserNotEligible");
	}

	@Override
	public void onUserRejectedSurvey() {
		callback.call0("pollfishUserRejectedSurvey");
    }
}
