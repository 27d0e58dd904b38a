/*
 * Entry point of the AIR native extension: each createContext call returns a new
 * DeviceDetailsContext, whatever the context type, while initialize and dispose only log under
 * TAG.
 */
package com.cyvevel.railnation;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DeviceDetailsExtension implements FREExtension{
	
	public static final String TAG = "com.cyvevel.railnation";
		
	public FREContext createContext(String contextType) {
        Log.i( TAG, "createContext: " + contextType );
		return new DeviceDetailsContext();
	}
	
	public void dispose() {
		Log.i( TAG, "dispose:" );
	}
	
	public void initialize() {
		Log.i( TAG, "initialize:" );
	}
	
}
