/*
 * Supplies the native function table for an AIR extension context. getFunctions maps the single
 * name getDeviceDetails to a new GetDeviceDetails object, and dispose only logs.
 */
package com.cyvevel.railnation;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailsContext extends FREContext {
	
	public void dispose() {		
		Log.i( DeviceDetailsExtension.TAG , "dispose" );
	}
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getDeviceDetails", new GetDeviceDetails());	
		// Logs the whole map under the shared tag, so the registered names show up in logcat.
		Log.i( DeviceDetailsExtension.TAG, DeviceDetailsContext.class.getName() + "getFunctions() " + functionMap.toString());
		return functionMap;
	}
	
}
