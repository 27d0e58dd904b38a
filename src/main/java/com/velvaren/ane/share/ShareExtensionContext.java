/*
 * Native-extension context for asset-pack and asset-file access. getFunctions maps five
 * ActionScript-facing names to function objects. mAssetDataMap holds asset bytes that these
 * functions share: OpenAssetFunction's reader thread fills it, and GetAssetByteArrayFunction reads
 * it.
 */
package com.velvaren.ane.share;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.velvaren.ane.share.functions.GetAssetByteArrayFunction;
import com.velvaren.ane.share.functions.GetAssetsPathFunction;
import com.velvaren.ane.share.functions.IsSupportedFunction;
import com.velvaren.ane.share.functions.LoadAssetPackFunction;
import com.velvaren.ane.share.functions.OpenAssetFunction;
import com.velvaren.ane.share.utils.AIR;

import java.util.HashMap;
import java.util.Map;

public class ShareExtensionContext extends FREContext {

    /**
     * Keyed by the asset path passed to openAsset, so loading the same path again replaces the
     * earlier bytes; it is written from a background thread.
     */
    public HashMap<String, byte[]> mAssetDataMap = new HashMap<String, byte[]>();

    @Override
    public void dispose() {
        AIR.setContext( null );
    }

    @Override
    public Map<String, FREFunction> getFunctions() {

        // Each call builds a new map with new function objects; the keys are the names
        // ActionScript uses to call in.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        functions.put("isSupported", new IsSupportedFunction());
        functions.put("openAsset", new OpenAssetFunction());
        functions.put("getAssetsPath", new GetAssetsPathFunction());
        functions.put("getAssetByteArray", new GetAssetByteArrayFunction());
        functions.put("loadAssetPack", new LoadAssetPackFunction());

        return functions;
    }
}
