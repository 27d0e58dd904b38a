/*
 * Returns bytes that openAsset loaded earlier as an ActionScript ByteArray. The first argument is
 * the key into the context's mAssetDataMap. A new ByteArray is sized to match, and the bytes are
 * copied through its acquired buffer. The call reads whatever is stored at that moment, so it
 * depends on openAsset's reader thread having finished for that path.
 */
package com.velvaren.ane.share.functions;

import android.util.Log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.share.ShareExtensionContext;

import java.nio.ByteBuffer;

public class GetAssetByteArrayFunction extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        super.call(context, args);

        Log.v("GetAssetByteArrayFunction", "### log 1");

        // If reading the first argument fails with a type or invalid-object error, this default
        // stays and the lookup still runs; only a wrong-thread error returns null at once.
        String assetName = "";

        try {
            assetName = args[0].getAsString();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
            return null;
        }

        FREByteArray byteArray = null;

        Log.v("GetAssetByteArrayFunction", "### log 2: " + assetName);
        // The context must be a ShareExtensionContext. A path that was never loaded, or is still
        // being read, gives null here.
        byte[] sourceBytes = ((ShareExtensionContext) context).mAssetDataMap.get(assetName);
        if(sourceBytes == null){
            Log.v("GetAssetByteArrayFunction", "### log 3, aourcebytes are null!");
        }else{
            Log.v("GetAssetByteArrayFunction", "### log 3, aourcebytes are not null!");
        }

        // With no stored bytes, the length lookup throws and the catch below takes it, so the new,
        // empty ByteArray is returned.
        try {
            Log.v("GetAssetByteArrayFunction", "### log 3a");
            byteArray = FREByteArray.newByteArray();
            // the new ByteArray is empty; size it before writing into its buffer
            byteArray.setProperty("length", FREObject.newObject(sourceBytes.length));
            Log.v("GetAssetByteArrayFunction", "### log 3b");
            // acquire locks the ByteArray so getBytes exposes its memory, and release must follow
            // before ActionScript touches it again; the length set above decides how many bytes
            // the buffer can take.
            byteArray.acquire();
            Log.v("GetAssetByteArrayFunction", "### log 3c");
            ByteBuffer byteBuffer = byteArray.getBytes();
            Log.v("GetAssetByteArrayFunction", "### log 3d");
            byteBuffer.put(sourceBytes);
            Log.v("GetAssetByteArrayFunction", "### log 3e");
            byteArray.release();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREASErrorException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v("GetAssetByteArrayFunction", "### log 4");

        return byteArray;
    }
}
