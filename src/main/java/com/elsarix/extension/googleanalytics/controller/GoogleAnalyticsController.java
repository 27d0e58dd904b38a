/*
 * Wraps the Google Analytics library singleton for one activity and caches one TrackerController
 * per tracking ID. getTracker returns the cached tracker whose ID equals the requested one, or
 * creates one through GoogleAnalytics.newTracker and caches it. The other methods forward
 * library-wide settings (local dispatch, dry run, opt-out) to GoogleAnalytics.getInstance for the
 * stored activity and log each call. getInstallReferrer reads a referrer string from the
 * activity's private preferences.
 */
package com.elsarix.extension.googleanalytics.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elsarix.extension.googleanalytics.util.FREUtils;
import com.elsarix.extension.googleanalytics.util.IEventDispatcher;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;

public class GoogleAnalyticsController
{
	
	public static final String 			TAG					= GoogleAnalyticsController.class.getSimpleName();
			
	private Activity							_activity;
	private IEventDispatcher				_dispatcher;
	

	/**
	 * Grows by one entry for each new tracking ID and is never pruned, so repeated getTracker
	 * calls with the same ID return the same object.
	 */
	private ArrayList<TrackerController>	_trackers;
	
	
	public GoogleAnalyticsController( Activity activity, IEventDispatcher dispatcher )
	{
		_activity = activity;
		_dispatcher = dispatcher;
		
		_trackers = new ArrayList<TrackerController>();
	}
	
	
	public TrackerController getTracker( String trackingID )
	{
		FREUtils.log(TAG, "getTracker( %s )", trackingID);
		TrackerController tracker = null;
		
		// Scans every cached tracker. A later match would overwrite an earlier one, but a tracker
		// is only added when none matched, so each ID appears at most once.
		for ( TrackerController t : _trackers )
		{
			FREUtils.log(TAG, "getTracker(): t.trackingID=%s", t.trackingID);
			if ( t.trackingID.equals( trackingID ) )
				tracker = t;
		}
		
		if (tracker == null)
		{
			FREUtils.log(TAG, "getTracker(): -- No tracker found creating new tracker");
			tracker = new TrackerController();
			tracker.trackingID = trackingID;
			// The library tracker is created for the stored activity, and the ID is saved beside
			// it so later lookups can match it.
			tracker.tracker = GoogleAnalytics.getInstance( _activity ).newTracker( trackingID );
			_trackers.add( tracker );
		}
		
		return tracker;
	}
	
	
	public void dispatchLocalHits()
	{
		FREUtils.log(TAG, "dispatchLocalHits()");
		GoogleAnalytics.getInstance( _activity ).dispatchLocalHits();
	}
	
	public void setLocalDispatchPeriod( int seconds )
	{
		FREUtils.log(TAG, "setLocalDispatchPeriod( %d )", seconds);
		GoogleAnalytics.getInstance( _activity ).setLocalDispatchPeriod( seconds );
	}
	
	public boolean isDryRunEnabled()
	{
		FREUtils.log(TAG, "isDryRunEnabled()");
		return GoogleAnalytics.getInstance( _activity ).isDryRunEnabled();
	}
	
	public void setDryRun( boolean dryRun )
	{
		FREUtils.log(TAG, "getAppOptOut( %b )", dryRun);
		GoogleAnalytics.getInstance( _activity ).setDryRun( dryRun );
	}
	
	public boolean getAppOptOut()
	{
		boolean optOut = GoogleAnalytics.getInstance( _activity ).getAppOptOut();
		FREUtils.log(TAG, "getAppOptOut()=%b", optOut);
		return optOut;
	}

	public void setAppOptOut( boolean optOut )
	{
		FREUtils.log(TAG, "setAppOptOut( %b )", optOut);
		GoogleAnalytics.getInstance( _activity ).setAppOptOut( optOut );
	}
	
	/**
	 * Returns an empty string when the dtga_referrer key is absent in the dtga preferences or when
	 * reading them throws; the exception is only printed.
	 */
	public String getInstallReferrer()
	{
		String referrer = "";
		try 
		{
			SharedPreferences preferences = _activity.getSharedPreferences( "dtga", Context.MODE_PRIVATE );
			referrer = preferences.getString( "dtga_referrer", "" );
			FREUtils.log(TAG, "getInstallReferrer()=%s", referrer);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return referrer;
	}
	
	
}
