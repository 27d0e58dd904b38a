/*
 * Connects the Adjust tracking SDK to a Haxe config object. start builds the SDK configuration and
 * sets four listeners that forward event and session tracking outcomes to Haxe. It starts the SDK,
 * then registers lifecycle callbacks that pause and resume it as activities change. Events are
 * built across several calls: trackEventBegin creates a pending event in a static field, the
 * add-parameter methods modify it, and trackEventEnd submits it. The add-parameter methods and
 * trackEventEnd therefore depend on a prior trackEventBegin.
 */
package com.dalletix.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;
import org.velritor.lime.SecureHaxeObject;

public class Adjust extends Extension {

  private static final String TAG = "EXTENSION-ADJUST";

  private static SecureHaxeObject configObject;
  private static Adjust instance;
  /**
   * The one pending event shared by trackEventBegin, the add-parameter methods and trackEventEnd;
   * each trackEventBegin replaces it.
   */
  private static AdjustEvent _event;

  public Adjust() {
    super();
    instance = this;
  }

  /**
   * Initializes the Adjust SDK and forwards its tracking results to the Haxe config object.
   * @param config
   */
  public static void start(final HaxeObject config, String appToken, String environment) {
    // The listeners below read configObject only when they fire, so calling start again redirects
    // all of them to the newer Haxe object.
    configObject = new SecureHaxeObject(config, mainActivity, TAG);
    AdjustConfig adjustConfig = new AdjustConfig(mainActivity, appToken, environment);
    OnEventTrackingSucceededListener successListener = new OnEventTrackingSucceededListener() {
      @Override
      public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        // Only the Haxe method name is sent; none of the success or failure details reach Haxe,
        // and the same holds for the other three listeners.
        configObject.call0("callEventTrackingSucceededDelegate");
      }
    };
    adjustConfig.setOnEventTrackingSucceededListener(successListener);

    OnEventTrackingFailedListener failedListener = new OnEventTrackingFailedListener() {
      @Override
      public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
        configObject.call0("callEventTrackingFailedDelegate");
      }
    };
    adjustConfig.setOnEventTrackingFailedListener(failedListener);

    OnSessionTrackingSucceededListener sessionSuccess = new OnSessionTrackingSucceededListener() {
      @Override
      public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        configObject.call0("callSessionTrackingSucceededDelegate");
      }
    };
    adjustConfig.setOnSessionTrackingSucceededListener(sessionSuccess);

    OnSessionTrackingFailedListener sessionFailure = new OnSessionTrackingFailedListener() {
      @Override
      public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
        configObject.call0("callSessionTrackingFailedDelegate");
      }
    };

    adjustConfig.setOnSessionTrackingFailedListener(sessionFailure);

    com.adjust.sdk.Adjust.onCreate(adjustConfig);
    // Registered lifecycle callbacks receive only transitions that happen after registration.
    mainActivity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

    // The activity that is already resumed when start runs is not reported by the lifecycle
    // callbacks, so its resume is passed to the SDK directly here.
    com.adjust.sdk.Adjust.onResume();
  }

  /**
   * Forwards the host's resume and pause to the SDK; the lifecycle callbacks registered in start
   * forward the same kinds of transitions.
   */
  @Override
  public void onResume() {
    com.adjust.sdk.Adjust.onResume();
  }

  @Override
  public void onPause() {
    com.adjust.sdk.Adjust.onPause();
  }

  /**
   * @param key   The key of the session value.
   * @param value The value of the session value.
   */
  public static void addSessionCallbackParameter(final String key, final String value) {
    com.adjust.sdk.Adjust.addSessionCallbackParameter(key, value);
  }

  /**
   * @param key   The key of the session value.
   * @param value The value of the session value.
   */
  public static void addSessionPartnerParameter(final String key, final String value) {
    com.adjust.sdk.Adjust.addSessionPartnerParameter(key, value);
  }

  /**
   * Revenue is attached only when cents is nonzero and currency is non-null, and cents is handed
   * to setRevenue unchanged. For example, (token, 0, "EUR", null) yields an event with neither
   * revenue nor order ID, while (token, 1.5, "EUR", "t1") sets revenue 1.5 EUR and order ID "t1".
   */
  public static void trackEventBegin(final String token, final float cents, final String currency, final String transactionId) {
    _event = new AdjustEvent(token);
    if (cents != 0 && null != currency) {
      _event.setRevenue(cents, currency);
    }

    if (null != transactionId) {
      _event.setOrderId(transactionId);
    }
  }

  /**
   * @param key   The key of the callback parameter.
   * @param value The value of the callback parameter.
   */
  public static void trackEventAddCallbackParameter(final String key, final String value) {
    _event.addCallbackParameter(key, value);
  }

  /**
   * @param key   The key of the partner parameter.
   * @param value The value of the partner parameter.
   */
  public static void trackEventAddPartnerParameter(final String key, final String value) {
    _event.addPartnerParameter(key, value);
  }

  /**
   * Submits the pending event without clearing the field, so calling this again submits the same
   * event object again.
   */
  public static void trackEventEnd() {
    com.adjust.sdk.Adjust.trackEvent(_event);
  }

  /**
   * Forwards only activity resume and pause to the SDK; the other lifecycle hooks are left empty.
   */
  private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
      com.adjust.sdk.Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
      com.adjust.sdk.Adjust.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onCreate (Bundle savedInstanceState) {

  }

  /**
   * Handles no request codes and returns true for every one.
   */
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return true;
  }
}
