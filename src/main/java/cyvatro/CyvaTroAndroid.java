/*
 * Bridges a HaxeObject caller to FairBid rewarded video ads. init stores the callback, starts
 * FairBid, configures AdColony and installs the listener, so it must run before anything else
 * here. requestAd and requestAdWithParams show an ad at once if one is available. Otherwise they
 * request one and remember the placement, and the listener shows it when onAvailable reports that
 * placement. Static fields carry the state between these calls and the listener's later events:
 * the pending placement, the custom parameters and whether the video was completed.
 */
package cyvatro;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.ads.rewarded.RewardedOptions;
import com.fyber.fairbid.user.UserInfo;

import java.util.HashMap;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;

public class CyvaTroAndroid extends Extension {

    private static final String TAG = "cyvatro.CyvaTroAndroid";
    private static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    /**
     * Reset by showAd, set by onCompletion and read by onHide to choose between the finished and
     * aborted events.
     */
    private static boolean videoCompleted = false;
	private static HaxeObject callback;

	/**
	 * Set only when a request is sent; onAvailable shows an ad only for a matching id and then
	 * clears this, so each request leads to at most one automatic show.
	 */
	private static String requestedPlacementId;
	/**
	 * Null means show without options. It stays as set until the next request call, so a show
	 * triggered later from onAvailable still uses the parameters of the request that caused it.
	 */
	private static HashMap<String, String> paramsMap;

    public static CyvaTroAndroid singleton = null;

    public static void init(HaxeObject callback, String appId) {

		CyvaTroAndroid.callback  = callback;

		FairBid.configureForAppId(appId)
			.start(mainActivity);

		initAdColony();
		setupRewardedListener();
	}

	private static void initAdColony() {
		AdColonyAppOptions options = new AdColonyAppOptions();
		options.setKeepScreenOn(true);
		AdColony.configure(mainActivity, options, ADCOLONY_APP_ID);
	}

	private static void setupRewardedListener() {
		Rewarded.setRewardedListener(new RewardedAdListener());

	}

	public static void setUserID(String userID)
	{
		UserInfo.setUserId(userID);
	}

	public static void requestAd( String placementId )
	{
		Log.d(TAG, "### requestAd");
		// Drops parameters left by an earlier requestAdWithParams so this ad is shown without
		// custom parameters.
		paramsMap = null;
        if(!Rewarded.isAvailable( placementId )) {
			requestedPlacementId = placementId;
			Rewarded.request( placementId );
		} else {
        	showAd( placementId );
		}
	}
	public static void requestAdWithParams( String placementId, HaxeObject providerObject )
	{
		Log.d(TAG, "### requestAdWithParams");
		String params = providerObject.call0("getParams" ).toString();
		// Always non-null here, even if no pair parses, so showAd then passes an empty parameter
		// map.
		paramsMap = new HashMap<String, String>();
		// Params come as "key:value,key:value"
		String[] pairs = params.split(",");
		for (int i=0;i<pairs.length;i++) {
			String pair = pairs[i];
			// For example, "level:3,mode:hard" gives {level=3, mode=hard}. A repeated key keeps
			// its last value. A pair without a colon adds nothing.
			String[] keyValue = pair.split(":");
			if (keyValue.length > 1) {
				// Extra colons are cut off: "a:b:c" stores a=b.
				paramsMap.put(keyValue[0],keyValue[1]);
			}
		}

		if(!Rewarded.isAvailable( placementId )) {
			requestedPlacementId = placementId;
			Rewarded.request( placementId );
		} else {
			showAd( placementId );
		}
	}




	/**
	 * Sends the event on the UI thread. A null param calls call0 with only the event name; every
	 * call in this class passes null.
	 */
	private static void callHaxeWrapper(final String type, final Object[] param) {

		if (param==null) {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					callback.call0(type);
				}
			});


		} else {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					callback.call(type, param);
				}
			});

		}
	}

	public static void showAd( String placementId )
	{
		Log.d(TAG, "### showAd");

		// Without this reset, a completion from an earlier video would make this one report as
		// finished.
		videoCompleted = false;

		if( paramsMap != null ) {
			RewardedOptions options = new RewardedOptions();
			options.setCustomParameters(paramsMap);
			Rewarded.show(placementId, options, mainActivity);
		} else  {
			Rewarded.show(placementId, mainActivity);
		}
	}

	public static void showTestSuite() {
		FairBid.showTestSuite(mainActivity);
	}


	static class RewardedAdListener implements RewardedListener {

		public void onShow(String placementId, ImpressionData impressionData) {
			Log.d(TAG, "### onShow");

		}

		public void onClick(String placementId) {
			Log.d(TAG, "### onClick");

		}

		public void onHide(String placementId) {
			Log.d(TAG, "### onHide");

			// Perform any post-ad action here.
			if( videoCompleted ) {

				Log.d( TAG, "### Finished" );
				callHaxeWrapper( "onVideoHideFinished", null );

			} else {

				Log.d( TAG, "### Aborted" );
				callHaxeWrapper( "onVideoHideAborted", null );
			}
		}

		public void onShowFailure(String placementId, ImpressionData impressionData) {
			Log.d(TAG, "### onShowFailure");
			callHaxeWrapper( "onVideoError", null );
		}

		public void onAvailable(String placementId) {
			Log.d(TAG, "### onAvailable");
			Log.d(TAG, "    placementId:" + placementId );
			Log.d(TAG, "    requestedPlacementId:" + requestedPlacementId );

			// New ad has been successfully fetched.
			if( placementId.equals( requestedPlacementId ) )
			{
				showAd( placementId );
				// Cleared after showing so a later availability of the same placement does not
				// show it again.
				requestedPlacementId = null;
			}

		}

		public void onUnavailable(String placementId) {
			Log.d(TAG, "### onUnavailable");

			callHaxeWrapper( "onVideoUnavailable", null );
		}

		public void onCompletion(String placementId, boolean askForReview) {
			Log.d(TAG, "### onCompletion");

			// The video was watched to the end.
			videoCompleted = true;
		}

		public void onRequestStart(String placementId) {
			Log.d(TAG, "### onRequestStart");

			// A request to fetch ads has been initiated. The ad is most likely not yet available.
		}

	}

}
