/*
 * Reads one asset file from another installed package's assets into memory for later retrieval.
 * call takes the path from the first argument, opens that package's AssetManager through a package
 * context, and starts a background thread. The thread reads the whole file and stores the bytes in
 * the context's mAssetDataMap under the path. It then dispatches SHARE_FILE_COMPLETE, or
 * SHARE_ERROR if reading fails. GetAssetByteArrayFunction reads the stored bytes, so ActionScript
 * should wait for the completion event before calling it.
 */
package com.velvaren.ane.share.functions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.share.ShareExtensionContext;
import com.velvaren.ane.share.events.ShareEvent;
import com.velvaren.ane.share.utils.AIR;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenAssetFunction extends BaseFunction {

    @Override
    public FREObject call(final FREContext contextThread, FREObject[] args) {

        super.call(contextThread, args);

        Log.v("openassetfunction", "### log 1");

        // Stays as set here if reading the argument fails with a type or invalid-object error;
        // only a wrong-thread error returns null at once.
        String filePath = "";

        try {
            filePath = args[0].getAsString();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
            Log.v("openassetfunction", "### log 8");
            return null;
        }

        try {

            Context myContext = null;

            try {
                // If that package is not installed, false is returned and no event follows.
                myContext = AIR.getContext().getActivity().createPackageContext("com.telvinex.railnationworld", 0);
                Log.v("openassetfunction", "### log 2");

            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                return FREObject.newObject(false);
            }


            Log.v("openassetfunction", "### log 3");
            final AssetManager assetManager = myContext.getAssets();

            Log.v("openassetfunction", "### log 4");

            try{
                // Logging only; an IOException from the listing is printed and the read still goes
                // ahead.
                Log.v("openassetfunction", "### list: " + assetManager.list("").toString());
            }catch(IOException e){
                e.printStackTrace();
            }

            // The thread's run method needs an effectively final copy, because filePath is
            // reassigned in the try above.
            final String filePathThread = filePath;
            Thread t = new Thread(){
                public void run(){

                    InputStream xmlInputStream;

                    try {
                        Log.v("openassetfunction", "### log 5: " + filePathThread);
                        // open throws an IOException for a path that is not in that package's
                        // assets, which leads to SHARE_ERROR carrying the path.
                        xmlInputStream = assetManager.open(filePathThread);
                        Log.v("openassetfunction", "### xml bytes: " + xmlInputStream.available());
                        // available() may be less than the full size, so the loop reads chunks
                        // into xmlOutput until read returns -1.
                        ByteArrayOutputStream xmlOutput = new ByteArrayOutputStream();
                        byte[] xmlBytes = new byte[8192];

                        int readByteCount = xmlInputStream.read(xmlBytes);

                        // Example: a 20,000-byte asset might arrive as 8192, 8192 and 3616 bytes,
                        // then read returns -1 and the loop ends.
                        while (readByteCount > 0) {

                            Log.v("openassetfunction", "### read bytes: " + readByteCount);
                            xmlOutput.write(xmlBytes, 0, readByteCount);

                            readByteCount = xmlInputStream.read(xmlBytes);
                        }

                        xmlInputStream.close();

                        Log.v("openassetfunction", "### log 6");

                        byte[] sourceByteArray = xmlOutput.toByteArray();

                        ((ShareExtensionContext) contextThread).mAssetDataMap.put(filePathThread, sourceByteArray);

                        // Sent only after the bytes are in the map, so a getAssetByteArray call
                        // made in response to this event finds them.
                        AIR.dispatchEvent(ShareEvent.SHARE_FILE_COMPLETE, filePathThread);
                    } catch (IOException e) {
                        e.printStackTrace();
                        AIR.dispatchEvent(ShareEvent.SHARE_ERROR, filePathThread);
                    }
                }
            };
            Log.v("openassetfunction", "### start thread");

            // call does not wait for the thread; the thread reports back only through events.
            t.start();
            Log.v("openassetfunction", "### log 7");


            // True only means the reader thread was started. An IOException there logs the error
            // and dispatches SHARE_ERROR with the path.
            return FREObject.newObject(true);
        }catch(FREWrongThreadException e){
            // Reached when newObject fails with a wrong-thread error, in which case null is
            // returned instead of true or false.
            e.printStackTrace();
        }

        Log.v("openassetfunction", "### log 8");
        return null;
    }
}
