/*
 * Bridges the Play in-app review flow to Haxe. init stores the Haxe callback; showDialog requests
 * review info asynchronously and, on success, launchFlow shows the review sheet. When that flow
 * ends, onRatingComplete is sent to Haxe on the UI thread, so init must have run before then. The
 * lifecycle overrides do nothing, and the two result hooks return true.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.velritor.lime.HaxeObject;

public class AppRating extends Extension
{
	private static HaxeObject   sCallback;

	private static final String TAG = "Extension_apprating";

    private static String sMethodType;
	private static Object[] sObj;

	/**
	 * Replaced on each showDialog call; launchFlow reuses it, so the flow is launched by the same
	 * manager that produced the ReviewInfo.
	 */
	private static ReviewManager sReviewManager;

	/**
	 * Initialize Rate
	 * @param callback from haxe wrapper
	 */
	public static void init(HaxeObject callback)
	{
		sCallback = callback;
	}

	/**
	 * Calls the gplay feedback API
	 */
	public static void showDialog()
	{
        Log.v(TAG, "### showDialog");
		sReviewManager = ReviewManagerFactory.create(mainContext);
		Task<ReviewInfo> request = sReviewManager.requestReviewFlow();
		request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
			@Override
			public void onComplete(Task<ReviewInfo> task) {
				Log.v(TAG, "### onComplete!");
				// A failed request is only logged and nothing reaches Haxe, so the game hears
				// nothing back for that attempt.
				if (task.isSuccessful()) {
					ReviewInfo reviewInfo = task.getResult();
					Log.v(TAG, "### got review info!");
					launchFlow(reviewInfo);
				} else {
					Log.v(TAG, "### Failed to get review info!");
				}
			}
		});
	}

	private static void launchFlow(ReviewInfo reviewInfo) {
		Task<Void> flow = sReviewManager.launchReviewFlow(mainActivity, reviewInfo);
		flow.addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				Log.v(TAG, "### flow complete!");
				// The task result is not checked, so onRatingComplete is sent after success and
				// failure alike.
				callHaxeWrapper("onRatingComplete", null);
			}
		});
	}

	/**
	 * The event name goes into a static field that the posted Runnable reads later. A null array
	 * selects call0; otherwise call passes the array.
	 */
	private static void callHaxeWrapper(String type, Object[] obj)
	{
		sMethodType = type;

		if (obj == null)
		{
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					sCallback.call0(sMethodType);
				}
			});
		}
		else
		{
			sObj = obj;
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					sCallback.call(sMethodType, sObj);
				}
			});
		}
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
}
