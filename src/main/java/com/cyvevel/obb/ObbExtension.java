/*
 * Tracks delivery of two Play asset packs for a Haxe caller and reports progress through a
 * callback object. init must run first to obtain the AssetPackManager.
 * startDownloadServiceIfRequired returns early when both packs already have a location; otherwise
 * it stores the callback, queries pack states and registers an update listener. Both the query
 * result and each state update feed onAssetPackStatesUpdate, which recomputes byte totals in
 * shared static fields, may trigger one fetch, and sends a status event on the UI thread. When all
 * packs report completed, the listener is unregistered and one completion event is sent.
 */
package com.cyvevel.obb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.velritor.extension.Extension;
import org.velritor.lime.HaxeObject;

public class ObbExtension extends Extension
{

    private static final String TAG = ObbExtension.class.getName();
    /**
     * These names are used for every location check, state query and fetch in this class.
     */
    private static final List<String> ASSET_PACK_NAMES = Arrays.asList("main_data_pack", "extra_data_pack");
    private static AssetPackManager assetPackManager;
    /**
     * Set only by startDownloadServiceIfRequired, so sendEvent needs that call to have stored a
     * callback first.
     */
    private static HaxeObject callbackObject;

    private static long totalByteCount;
    private static long downloadedByteCount;
    /**
     * Latest state per pack name; each query or fetch result replaces the whole map, and the
     * update listener changes entries in place.
     */
    private static Map<String, AssetPackState> assetPackStates;
    /**
     * Ensures the completion event and listener removal happen at most once.
     */
    private static boolean completeSent = false;
    /**
     * Set after a fetch is issued so repeated not-installed updates request only one fetch; reset
     * to false when a state query fails.
     */
    public static boolean fetchIsDone = false;

    public static void init()
    {
        // The other static methods use assetPackManager directly, so this must run before them.
        assetPackManager = AssetPackManagerFactory.getInstance(Extension.mainContext);

    }

    /**
     * Returns 1 only when getPackLocation is non-null for every listed pack, and 0 at the first
     * missing one. For example, a located main_data_pack and an unlocated extra_data_pack give 0.
     */
    public static int expansionFilesDelivered()
    {
        for (String assetPackName : ASSET_PACK_NAMES)
        {
            String assetPackPath = assetPackManager.getPackLocation(assetPackName);

            if (assetPackPath == null)
            {
                return 0;
            }

        }

        return 1;
    }


    /**
     * Always returns 0, so progress reaches the caller only through callback events; delivered
     * packs produce no event at all.
     */
    public static int startDownloadServiceIfRequired(HaxeObject status)
    {
       
        if(expansionFilesDelivered() == 1)
        {
            return 0;
        }

        callbackObject = status;
        assetPackManager.getPackStates(ASSET_PACK_NAMES)
                .addOnCompleteListener(onAssetPackCompleteListener);
        // Updates that arrive before the query result are ignored by the listener's null check.
        assetPackManager.registerListener(onAssetPackStateUpdateListener);

        return 0;
    }


    private static OnCompleteListener<AssetPackStates> onAssetPackCompleteListener =
             new OnCompleteListener<AssetPackStates>() {

                 /**
                  * Stores the received pack states and reports the resulting status.
                  */
                 @Override
                 public void onComplete(final Task<AssetPackStates> task) {
                     try {
                         // getResult throws RuntimeExecutionException for a failed task; the
                         // stored states then stay unchanged and a failed status is sent.
                         assetPackStates = task.getResult().packStates();
                         onAssetPackStatesUpdate();
                     } catch (RuntimeExecutionException e) {
                        Log.d("MainActivity", e.getMessage());
                        // Status 5 (failed) with INTERNAL_ERROR (-100); a later update or call may
                        // fetch again.
                        fetchIsDone = false;
                        sendEvent(5, -100, 0);
                     }
                 }
             };

    private static AssetPackStateUpdateListener onAssetPackStateUpdateListener =
             new AssetPackStateUpdateListener() {
                 @Override
                 public void onStateUpdate(final AssetPackState state) {
                    // Map.replace only changes packs already in the map from the first state
                    // query, so updates for any other name, or before that query's answer, are
                    // dropped.
                    if (assetPackStates == null) {
                        return;
                    }
                    assetPackStates.replace(state.name(), state);
                    onAssetPackStatesUpdate();
                 }
             };

    public static void onAssetPackStatesUpdate() {
        // Both totals are recomputed from the whole map on each call, so they start at zero here.
        totalByteCount = 0;
        downloadedByteCount = 0;
        List<Integer> statusList = new ArrayList<Integer>();

        // Records statuses in map iteration order, which the overall-status loop below depends on.
        for(Map.Entry<String, AssetPackState> item : assetPackStates.entrySet()) {
            totalByteCount += item.getValue().totalBytesToDownload();
            statusList.add(item.getValue().status());
            
        }

        // Unknown (0), failed (5) and canceled (6) send that status with its error code and stop;
        // downloading (2) adds the bytes received, and completed (4) adds the pack's full size.
        for(Map.Entry<String, AssetPackState> item : assetPackStates.entrySet()) {
            AssetPackState state = item.getValue();
            switch (state.status()) {
                case 0:
                case 5:
                case 6:
                    sendEvent(state.status(), state.errorCode(), 0);
                    return;
                case 2:
                    downloadedByteCount += state.bytesDownloaded();
                    continue;
                case 4:
                    downloadedByteCount += state.totalBytesToDownload();
                    continue;
                // Not installed: after reporting, one fetch is requested, and its result returns
                // through the same complete listener, which replaces the map.
                case 8:
                    sendEvent(state.status(), state.errorCode(), 0);
                    if (!fetchIsDone) {
                        assetPackManager.fetch(ASSET_PACK_NAMES)
                                .addOnCompleteListener(onAssetPackCompleteListener);
                        fetchIsDone = true;
                    }
                    return;
                // Waiting for Wi-Fi stops processing without sending any byte counts.
                case 7:
                    sendEvent(7, 0, 0);
                    return;
                default:
                    continue;
            }
        }

        // Overall status: 4 when every pack reports 4, 2 as soon as one reports 2,
        // otherwise the last other status seen; a 1/3 pair stops the search.
        int smallestStatus = 4;
        // Example: statuses [4, 1, 3] skip 4, set 1, then stop at 3, giving 1; statuses [3, 4]
        // give 3.
        for(int status : statusList) {
            if(status != 4) {
                if(status == 2) {
                    smallestStatus = status;
                    break;
                } else {
                    if(smallestStatus == 3 && status == 1 ||
                    smallestStatus == 1 && status == 3) {
                        break;
                } else {
                    smallestStatus = status;
                }
            }
        }

        }

        if(smallestStatus == 4) {
            if(completeSent == false) {
                completeSent = true;
                assetPackManager.unregisterListener(onAssetPackStateUpdateListener);
                sendEvent(4, 0, 0);
            }
            
        } else {
            
            // Example: pack A downloading 30 of 100 bytes and pack B completed at 50 bytes give
            // status 2 with 80 of 150 bytes.
            sendEvent(smallestStatus, downloadedByteCount, totalByteCount);
        }

    }

    private static void sendEvent(final int status, final long bytesDownloaded, final long totalBytesToDownload) {
        // The callback runs on the UI thread and reads callbackObject when it executes, not when
        // the event is queued.
        Extension.mainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{

                callbackObject.call3("packDownloadStatus", status, bytesDownloaded, totalBytesToDownload);
			}
        });
    }

    public static String getFilePathStorageManager()
    {
        return "";
    }

    public static String getPackageName()
    {
        return Extension.mainContext.getPackageName();
    }

    public static String getLocalStoragePath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static long overallTotal()
    {
        // Holds the sum from the latest onAssetPackStatesUpdate and is 0 before any update.
        return totalByteCount;
    }

    @Override
	public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		
		
		// Returns true for every request code, regardless of result or data.
		return true;
		
	}
		
	
	public void onCreate (Bundle savedInstanceState) {			
		
	}
	
	
	public void onDestroy () {
		// The null check covers an activity destroyed before init has run.
		if (assetPackManager != null) {
			assetPackManager.unregisterListener(onAssetPackStateUpdateListener);
		}
	}
	
	
	public void onPause () {
		
	}
	
	
	public boolean onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		
		return false;
		
	}
	
	
	public void onRestart () {
		
	}
	
	
	public void onResume () {
		
	}
	
	
	public void onStart () {
		
	}
	
	
	public void onStop () {
		
	}

}
