/*
 * Makes sure the "MainAssetPack" asset pack is on the device and tells ActionScript when it is
 * ready. call posts UI-thread work that either reports an existing pack location at once, or asks
 * the asset pack manager for pack states and registers a state listener. Both listeners feed
 * onAssetPackStatesUpdate. That method may start a fetch or a cellular-data confirmation, sends
 * download percentages, and on completion unregisters the listener and reports the path. The
 * manager, the state map and the flags are instance state, so they carry over between calls on the
 * same function object.
 */
package com.velvaren.ane.share.functions;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velvaren.ane.share.events.ShareEvent;
import com.velvaren.ane.share.utils.AIR;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LoadAssetPackFunction extends BaseFunction {

    /**
     * The single pack passed to getPackStates and fetch; other code names "MainAssetPack"
     * directly, so the two must match.
     */
    private static final List<String> ASSET_PACK_NAMES = Arrays.asList("MainAssetPack");
    /**
     * Set on the UI thread in call; onAssetPackStatesUpdate uses it, so it relies on call having
     * run first.
     */
    private AssetPackManager mAssetPackManager;

    /**
     * Null until the first task result arrives; onAssetPackStatesUpdate iterates it and must not
     * run before then.
     */
    private Map<String, AssetPackState> assetPackStates;
    /**
     * Keeps onAssetPackStatesUpdate from sending ASSET_PACK_READY more than once; call's direct
     * ready path does not check it.
     */
    private boolean completeSent = false;

    /**
     * Set when the fetch is requested, so later NOT_INSTALLED states do not start another; it is
     * never reset, so this object fetches at most once.
     */
    public boolean fetchIsDone = false;
    /**
     * Makes this object show the cellular-data confirmation at most once.
     */
    public boolean waitForWifiConfirmationShown = false;

    /**
     * Receives results from both getPackStates and fetch. A failed task throws
     * RuntimeExecutionException, which leaves the states unchanged and dispatches SHARE_ERROR.
     */
    private OnCompleteListener<AssetPackStates> onAssetPackCompleteListener = new OnCompleteListener<AssetPackStates>() {
        @Override
        public void onComplete(Task<AssetPackStates> task) {
            try {
              assetPackStates = task.getResult().packStates();
              onAssetPackStatesUpdate();
            } catch (RuntimeExecutionException e) {
              Log.d("MainActivity", e.getMessage());
              AIR.dispatchEvent(ShareEvent.SHARE_ERROR, e.toString());
            }
        }
    };

    private AssetPackStateUpdateListener onAssetPackStateUpdateListener = new AssetPackStateUpdateListener() {
        @Override
        public void onStateUpdate(AssetPackState assetPackState) {
          // Updates only replace packs already present. They never add new ones, and those before
          // the first state query has answered are dropped.
          if(assetPackStates == null){
            return;
          }
          if(assetPackStates.get(assetPackState.name()) != null){
            assetPackStates.put(
              assetPackState.name(),
              assetPackState
            );
          }

          // Runs whether or not the name matched, so every update re-evaluates the whole map.
          onAssetPackStatesUpdate();
        }
    };

    /**
     * Derives one overall status from assetPackStates and acts on it. A first pass takes per-pack
     * actions (confirmation dialog, fetch). A second pass merges the statuses. A final switch
     * sends an error or the ready path.
     */
    public void onAssetPackStatesUpdate(){
      Log.v("LoadAssetPackFunction", "onAssetPackStatesUpdate");

      // Starts at COMPLETED, the value the final switch treats as success. With no packs, the
      // loops do nothing and completion is sent.
      int overallStatus = AssetPackStatus.COMPLETED;

      // The statuses in map iteration order, kept for the merge loop below.
      List<Integer> statusArray = new ArrayList<>();

      for (Map.Entry<String,AssetPackState> entry : assetPackStates.entrySet()){
        statusArray.add(entry.getValue().status());
      }

      for (Map.Entry<String,AssetPackState> entry : assetPackStates.entrySet()){

        int status = entry.getValue().status();

        switch (status) {

          case AssetPackStatus.WAITING_FOR_WIFI:
            if(!waitForWifiConfirmationShown) {
              // Uses the activity of the context held by AIR. The answer is only logged, and the
              // flag below is set as soon as the dialog is requested, not when the user answers.
              mAssetPackManager.showCellularDataConfirmation(AIR.getContext().getActivity())
                  .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer resultCode) {
                      if (resultCode == Activity.RESULT_OK) {
                        Log.d("LoadAssetPackFunction", "Confirmation dialog has been accepted.");
                      } else if (resultCode == Activity.RESULT_CANCELED) {
                        Log.d("LoadAssetPackFunction", "Confirmation dialog has been denied by the user.");
                      }
                    }
                  });
                waitForWifiConfirmationShown = true;
            }
            break;
          case AssetPackStatus.NOT_INSTALLED:
            if(!fetchIsDone) {
              Log.v("LoadAssetPackFunction", "start fetch");
              // The fetch result comes back through onAssetPackCompleteListener, which replaces
              // assetPackStates and calls this method again.
              mAssetPackManager.fetch(ASSET_PACK_NAMES).addOnCompleteListener(onAssetPackCompleteListener);
              fetchIsDone = true;
            }

            // Returns even when a fetch was already requested, so no progress, error or completion
            // goes out while any pack is NOT_INSTALLED.
            return;
          default:
            break;

        }
      }

      //combine the statuses of all packs into one overall status
    statusLoop:
    for(Integer status : statusArray){
      Log.v("LoadAssetPackFunction", "status: " + status);
      switch (status) {
      case AssetPackStatus.COMPLETED:
        break;
      case AssetPackStatus.DOWNLOADING:
        // Progress is always read from MainAssetPack, whichever entry reported DOWNLOADING.
        AssetPackState assetPackState = assetPackStates.get("MainAssetPack");
        long downloadedSize = assetPackState.bytesDownloaded();
        long totalSize = assetPackState.totalBytesToDownload();
        Log.v("LoadAssetPackFunction", "downloaded: " + downloadedSize);
        overallStatus = AssetPackStatus.DOWNLOADING;
        // Example: 2,500,000 of 10,000,000 bytes is 250,000,000 / 10,000,000.0 = 25.0; Math.round
        // gives 25 and the string sent is "25.0". Zero of zero bytes gives NaN, which Math.round
        // turns into 0.
        AIR.dispatchEvent(ShareEvent.ASSET_PACK_PROGRESS_UPDATE, Double.toString(Math.round((downloadedSize * 100 / (double) totalSize))));
        // Leaves the merge at once, so a running download hides the other statuses and this update
        // sends no error or completion.
        break statusLoop;
      default:
        //stop when pending and transferring packs are mixed
        if ((overallStatus == AssetPackStatus.TRANSFERRING && status == AssetPackStatus.PENDING)
            || (overallStatus == AssetPackStatus.PENDING && status == AssetPackStatus.TRANSFERRING)) {
          // Stops at the status reached so far; PENDING and TRANSFERRING have no case in the final
          // switch, so nothing is sent.
          break statusLoop;
        }
        overallStatus = status;
        break;
      }
    }

    //send completed if not already done
    switch (overallStatus) {
    // Success and failure are acted on. Other overall statuses wait for the next update.
    case AssetPackStatus.FAILED:
    case AssetPackStatus.CANCELED:
      // Sent on every update that merges to FAILED or CANCELED, with the status number as a
      // string; completeSent is not consulted here.
      AIR.dispatchEvent(ShareEvent.SHARE_ERROR, Integer.toString(overallStatus));
      break;
    case AssetPackStatus.COMPLETED:
      if(!completeSent){
        completeSent = true;
        // Unregistered before reporting, so the state listener stops calling in after completion.
        mAssetPackManager.unregisterListener(onAssetPackStateUpdateListener);
        Log.v("LoadAssetPackFunction", "complete");
        // A null location is only logged; completeSent is already true, so this path sends no
        // ready event later.
        AssetPackLocation targetLocation = mAssetPackManager.getPackLocation("MainAssetPack");
        if(targetLocation != null){
          Log.v("LoadAssetPackFunction", "Fetch finished!");
          String filePath = targetLocation.assetsPath();
          Log.v("LoadAssetPackFunction", "pack is ready: " + filePath);
          AIR.dispatchEvent(ShareEvent.ASSET_PACK_READY,  filePath);
        }else{
          Log.v("LoadAssetPackFunction", "no apl found!");
        }
      }
      break;
    }
  }

    /**
     * Returns null to ActionScript at once, and the outcome arrives later as events. Each call
     * replaces mAssetPackManager, while the flags and the state map keep their values from earlier
     * calls on this object.
     */
    @Override
    public FREObject call(FREContext contextThread, FREObject[] args) {

        super.call(contextThread, args);
        Log.v("LoadAssetPackFunction", "Start");
        try {
           contextThread.getActivity().runOnUiThread(new Runnable() {//UI Thread
                @Override
                public void run() {
                    //now run on UI-Thread
                    final Context context = contextThread.getActivity().getApplicationContext();
                    // Set inside the Runnable before the listeners that use it are attached
                    // further down.
                    mAssetPackManager = AssetPackManagerFactory.getInstance(context);

                    Log.v("LoadAssetPackFunction", "getPackLocation");
                    AssetPackLocation packLocation =  mAssetPackManager.getPackLocation("MainAssetPack");

                    // An installed pack is reported at once and no listeners are registered, so
                    // nothing else follows for this call.
                    if(packLocation != null){
                      String assetsPath = packLocation.assetsPath();
                      Log.v("LoadAssetPackFunction", "pack is ready: " + assetsPath);
                      AIR.dispatchEvent(ShareEvent.ASSET_PACK_READY,  assetsPath);
                    }else{

                      Log.v("LoadAssetPackFunction", "pack not available yet -> create listeners");
                      //pack not available, create listeners
                      mAssetPackManager.getPackStates(ASSET_PACK_NAMES).addOnCompleteListener(onAssetPackCompleteListener);
                      mAssetPackManager.registerListener(onAssetPackStateUpdateListener);
                    }
                }
            });
        }catch(Exception e){
            // Failures to post the Runnable, such as a null activity, are only logged, and call
            // still returns null.
            try {
                Log.v("GetAssetsPathFunction", "e: " + e.toString());
                e.printStackTrace();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        return null;
    }
}
