/*
 * Sets up the Tune SDK and reports in-app events to it for Haxe callers. `initTune` stores the
 * keys and callback, creates the ITune instance, attaches a TuneAndroidListener and notifies Haxe
 * with "onInitEvent". `measureEvent` builds Tune events from a name plus a JSON string, and it
 * uses the instance that `initTune` creates, so `initTune` must be called first. The lifecycle
 * overrides do nothing, and the two result hooks return true.
 */
package org.velritor.extension.tune;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tune.ITune;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.tune.TuneEventItem;

import java.util.ArrayList;
import java.util.List;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuneAndroid extends Extension {

    // Tune
	private static final String TAG = "org.velritor.extension.tune";
	/**
	 * The advertiser ID is also sent as the advertiser reference id on purchase events.
	 */
	private static String sAdvertiserID;
	private static String sConversionKey;
	private static ITune sTune;

    // JNI
	private static Object[] sParameterObj;
	private static String sMethodType;
    private static HaxeObject sCallback;

//------------------------------------------------------------------------
// DEFAULT
//------------------------------------------------------------------------
	@Override public void onStart() {
	}

	@Override public void onResume() {
	}

	@Override public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}

	@Override public boolean onRequestPermissionsResult(int request_code, String[] permissions, int[] grantResults) {
        return true;
    }

    @Override public void onStop() {
	}

	@Override public void onPause() {
	}

	@Override public void onDestroy() {
	}

	@Override public void onRestart() {
    }

	@Override public void onCreate(Bundle savedInstanceState) {
    }

//------------------------------------------------------------------------
// METHODS
//------------------------------------------------------------------------
	public static void initTune(final String advertiserID, final String conversionKey, final HaxeObject callback) {
        sAdvertiserID = advertiserID;
		sConversionKey = conversionKey;
        sCallback = callback;

		// Calling Tune Init here
		sTune = Tune.init(Extension.mainContext, sAdvertiserID, sConversionKey);
		sTune.setListener(new TuneAndroidListener());

		// Haxe is notified right after setup, without arguments and without waiting for any Tune
		// response.
		callHaxeWrapper("onInitEvent", null);

		Log.d(TAG, "TuneAndroid -> init");
	}

	public static void measureEvent(final String eventName, final String jsonObject) {
    	Log.d(TAG, "measureEvent called");

    	try {
	    	if (eventName.equals(TuneEvent.PURCHASE)) {
	            JSONObject json_data = new JSONObject(jsonObject);
	            // eventItems is read with getString and then parsed, so its string form must be
	            // JSON array text.
	            final JSONArray eventItems = new JSONArray(json_data.getString("eventItems"));
	    		Log.d(TAG, "eventName == TuneEvent.PURCHASE");

	            List<TuneEventItem> items = new ArrayList<>();
				for (int i  = 0; i < eventItems.length(); ++i) {
					JSONObject obj = eventItems.getJSONObject(i);

					// Each item needs the keys item, quantity, unit_price, revenue, attribute1 and
					// attribute2, and the numbers arrive as strings. For example, "quantity":"2"
					// gives 2 and "unit_price":"0.99" gives 0.99. A missing key throws
					// JSONException, while a non-numeric value throws NumberFormatException, which
					// is not caught below.
					final TuneEventItem eventItem = new TuneEventItem(obj.getString("item"))
			    			.withQuantity(Integer.parseInt(obj.getString("quantity")))
			    			.withUnitPrice(Double.parseDouble(obj.getString("unit_price")))
			    			.withRevenue(Double.parseDouble(obj.getString("revenue")))
							.withAttribute1(obj.getString("attribute1"))
							.withAttribute2(obj.getString("attribute2"));

					items.add(eventItem);
				}

	            // The event revenue comes from the top-level "revenue" key and is not summed from
	            // the item revenues.
	            final TuneEvent purchase = new TuneEvent(eventName)
						.withEventItems(items)
	    			    .withRevenue(Double.parseDouble(json_data.getString("revenue")))
	    			    .withCurrencyCode(json_data.getString("currency"))
	    			    .withAdvertiserRefId(sAdvertiserID);

	    		sTune.measureEvent(purchase);

	    	} else if (eventName.equals(TuneEvent.LOGIN)) {
	    		Log.d(TAG, "eventName == TuneEvent.LOGIN");

            	// A login event is sent with its name only.
            	sTune.measureEvent(new TuneEvent(eventName));
	    	} else {
	    		// Any other event name is only logged and is not sent to Tune.
	    		Log.d(TAG, "eventName != TuneEvent.PURCHASE");
	    	}
    	} catch (JSONException err) {
    		// A JSON failure drops the whole event, so nothing is measured and Haxe is not told.
    		Log.e(TAG, "TuneAndroid -> failed:: JSONExecption");
    	}
    }

//------------------------------------------------------------------------
// X -> HAXE
//------------------------------------------------------------------------
	private static void callHaxeWrapper(final String methodType, final Object[] obj) {
    	sMethodType = methodType;

        // A null array selects call0; otherwise call passes the array. Both calls are skipped
        // while no callback is set.
        if(obj == null) {
            Extension.mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                   if(sCallback != null) {
                   		sCallback.call0(sMethodType);
                   }
                }
            });
        } else {
            sParameterObj = obj;

            Extension.mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                   if(sCallback != null) {
                   		sCallback.call(sMethodType, sParameterObj);
                   }
                }
            });
        }
    }
}
