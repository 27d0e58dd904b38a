/*
 * Registers the Android side of a Google Analytics AIR extension with the AIR runtime.
 * getFunctions gives the runtime a table from ActionScript-facing names to function objects. The
 * entries cover extension queries, library-wide settings such as dry run and opt-out, getTracker,
 * and tracker_-prefixed calls. controller() hands out one GoogleAnalyticsController per context,
 * built on first use and bound to the context's activity. The context also acts as that
 * controller's IEventDispatcher, so events raised in native code reach ActionScript as
 * asynchronous status events.
 */
package com.elsarix.extension.googleanalytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.googleanalytics.controller.GoogleAnalyticsController;
import com.elsarix.extension.googleanalytics.functions.DispatchLocalHitsFunction;
import com.elsarix.extension.googleanalytics.functions.GetAppOptOutFunction;
import com.elsarix.extension.googleanalytics.functions.GetInstallReferrerFunction;
import com.elsarix.extension.googleanalytics.functions.GetTrackerFunction;
import com.elsarix.extension.googleanalytics.functions.ImplementationFunction;
import com.elsarix.extension.googleanalytics.functions.IsDryRunEnabledFunction;
import com.elsarix.extension.googleanalytics.functions.IsSupportedFunction;
import com.elsarix.extension.googleanalytics.functions.SetAppOptOutFunction;
import com.elsarix.extension.googleanalytics.functions.SetDryRunFunction;
import com.elsarix.extension.googleanalytics.functions.SetLocalDispatchPeriodFunction;
import com.elsarix.extension.googleanalytics.functions.VDKFunction;
import com.elsarix.extension.googleanalytics.functions.VersionFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.EnableAdvertisingIdCollectionFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.EnableAutoActivityTrackingFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.EnableExceptionReportingFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SendFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetAppIdFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetAppInstallerIdFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetAppNameFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetAppVersionFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetCampaignParamsOnNextHitFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetClientIdFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetEncodingFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetHostnameFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetLanguageFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetLocationFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetPageFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetReferrerFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetSampleRateFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetScreenColorsFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetScreenNameFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetScreenResolutionFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetSessionTimeoutFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetTitleFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetUseSecureFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetValueFunction;
import com.elsarix.extension.googleanalytics.functions.tracker.SetViewportSizeFunction;
import com.elsarix.extension.googleanalytics.util.IEventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalyticsContext extends FREContext implements IEventDispatcher
{
	/**
	 * Static and not final, so one assignment changes the value for every context in the process.
	 */
	public static String				VERSION			= "1.3";
	public static String				IMPLEMENTATION	= "Android";
	public boolean								v				= false;
		
	
	/**
	 * Releases nothing: the cached controller and its trackers stay as they are when the runtime
	 * disposes the context.
	 */
	public void dispose()
	{
		
	}

	/**
	 * A new HashMap and new function instances are built on every call. Keys must match exactly
	 * the names the ActionScript side passes to call(). Because put replaces the value on a
	 * duplicate key, reusing a name would silently drop the earlier function.
	 */
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put( "isSupported", new IsSupportedFunction() );
		functionMap.put( "version", new VersionFunction() );
		functionMap.put( "implementation", new ImplementationFunction() );

		functionMap.put( "vV2", new VDKFunction() );

		// GoogleAnalytics
		functionMap.put( "dispatchLocalHits", new DispatchLocalHitsFunction() );
		functionMap.put( "setLocalDispatchPeriod", new SetLocalDispatchPeriodFunction() );		
		functionMap.put( "isDryRunEnabled", new IsDryRunEnabledFunction() );		
		functionMap.put( "setDryRun", new SetDryRunFunction() );		
		functionMap.put( "getAppOptOut", new GetAppOptOutFunction() );
		functionMap.put( "setAppOptOut", new SetAppOptOutFunction() );		
		functionMap.put( "getInstallReferrer", new GetInstallReferrerFunction() );

		// Tracker
		functionMap.put( "getTracker", new GetTrackerFunction() );
		
		// Each tracker-level entry carries the tracker_ prefix, which keeps it apart from the
		// library-wide names above, for example setDryRun versus tracker_setSampleRate.
		functionMap.put( "tracker_enableAdvertisingIdCollection", new EnableAdvertisingIdCollectionFunction() );
		functionMap.put( "tracker_enableAutoActivityTracking", new EnableAutoActivityTrackingFunction() );
		functionMap.put( "tracker_enableExceptionReporting", new EnableExceptionReportingFunction() );
		functionMap.put( "tracker_setAppId", new SetAppIdFunction() );
		functionMap.put( "tracker_setAppInstallerId", new SetAppInstallerIdFunction() );
		functionMap.put( "tracker_setAppName", new SetAppNameFunction() );
		functionMap.put( "tracker_setAppVersion", new SetAppVersionFunction() );
		functionMap.put( "tracker_setCampaignParamsOnNextHit", new SetCampaignParamsOnNextHitFunction() );
		functionMap.put( "tracker_setEncoding", new SetEncodingFunction() );		
		functionMap.put( "tracker_setClientId", new SetClientIdFunction() );	
		functionMap.put( "tracker_setHostname", new SetHostnameFunction() );
		functionMap.put( "tracker_setLanguage", new SetLanguageFunction() );
		functionMap.put( "tracker_setLocation", new SetLocationFunction() );
		functionMap.put( "tracker_setPage", new SetPageFunction() );
		functionMap.put( "tracker_setReferrer", new SetReferrerFunction() );
		functionMap.put( "tracker_setSampleRate", new SetSampleRateFunction() );
		functionMap.put( "tracker_setScreenColors", new SetScreenColorsFunction() );
		functionMap.put( "tracker_setScreenName", new SetScreenNameFunction() );
		functionMap.put( "tracker_setScreenResolution", new SetScreenResolutionFunction() );
		functionMap.put( "tracker_setSessionTimeout", new SetSessionTimeoutFunction() );
		functionMap.put( "tracker_setTitle", new SetTitleFunction() );
		functionMap.put( "tracker_setUseSecure", new SetUseSecureFunction() );
		functionMap.put( "tracker_setViewportSize", new SetViewportSizeFunction() );
		functionMap.put( "tracker_setValue", new SetValueFunction() );
		functionMap.put( "tracker_send", new SendFunction() );

		return functionMap;
	}
	
	/**
	 * Stays null until controller() first runs and is not reset by dispose, so the same controller
	 * and its tracker cache last as long as this context object.
	 */
	private GoogleAnalyticsController _controller				= null;
	public GoogleAnalyticsController controller()
	{
		// Only the first call builds the controller, using the activity current at that moment and
		// this context as its IEventDispatcher. Later calls return the same object even if the
		// activity has changed.
		if (_controller == null)
		{
			_controller = new GoogleAnalyticsController( getActivity(), this );
		}
		return _controller;
	}
	
	/**
	 * Implements IEventDispatcher by forwarding to FREContext.dispatchStatusEventAsync. That call
	 * queues a StatusEvent for the ActionScript ExtensionContext, with type as its code and
	 * message as its level, instead of delivering it synchronously.
	 */
	@Override
	public void dispatchEvent(String type, String message)
	{
		dispatchStatusEventAsync(type, message);		
	}
}
