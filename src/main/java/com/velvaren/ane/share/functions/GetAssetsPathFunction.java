/*
 * Looks up the location of the "MainAssetPack" asset pack on the UI thread and only logs its
 * assets path there. The call posts that Runnable and returns at once, without waiting for it. The
 * value it returns is assetsPath, which keeps its initial value. It returns null only when
 * creating the return object fails with a wrong-thread error.
 */
package com.velvaren.ane.share.functions;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

public class GetAssetsPathFunction extends BaseFunction {

  @Override
  public FREObject call(FREContext contextThread, FREObject[] args)  {

    super.call(contextThread, args);
    Log.v("GetAssetsPathFunction", "Entry");


    try{
      Log.v("GetAssetsPathFunction", "Entry 2");
      String assetsPath = "";
      Log.v("GetAssetsPathFunction", "### myDeviceModel:" + Build.MODEL);
      String assetPackName = "MainAssetPack";
      Log.v("GetAssetsPathFunction", "### assetPackName: " + assetPackName);

      // Used only for logging: the next step calls getActivity again, so a null activity throws
      // there and is caught by the inner catch.
      Activity act = contextThread.getActivity();
      if (act==null){
        Log.v("GetAssetsPathFunction", "### activity is null!");
      }

      try {
       contextThread.getActivity().runOnUiThread(new Runnable() {//UI-Thread
            @Override
            public void run() {
              Log.v("GetAssetsPathFunction", "Call getInstance");
              // Runs later inside the Runnable, so the activity must still be there when the UI
              // thread gets to it.
              AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(contextThread.getActivity().getApplicationContext());
              Log.v("GetAssetsPathFunction", "Post AssetPackManagerFactory");
              // getPackLocation gives null while the pack is not installed, so a path is logged
              // only once the pack is on the device.
              AssetPackLocation packLocation =  assetPackManager.getPackLocation("MainAssetPack");
              if (packLocation != null) {
                Log.v("GetAssetsPathFunction", "assetsPath: " + packLocation.assetsPath());
              }
            }
          });
      }catch(Exception e){
        Log.v("GetAssetsPathFunction", "e: " + e.toString());
        e.printStackTrace();
      }

      Log.v("GetAssetsPathFunction", "Entry 4");

      Log.v("GetAssetsPathFunction", "### assetsPath: " + assetsPath);

      // newObject throws FREWrongThreadException when called off the runtime's thread; the outer
      // catch then leads to the null return below.
      return FREObject.newObject(assetsPath);

    }catch (FREWrongThreadException e) {
      Log.v("GetAssetsPathFunction", "e: " + e.toString());
      e.printStackTrace();
    }


    Log.v("GetAssetsPathFunction", "return null");
    return null;
  }
}
