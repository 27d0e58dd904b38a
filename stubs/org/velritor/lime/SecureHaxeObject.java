// Stand-in for the game engine's thread-safe Haxe handle (the engine is not in this repository).
package org.velritor.lime;

import android.app.Activity;
import android.util.Log;

/**
 * Posts every call to the activity's UI thread; an exception from the Haxe side is logged under
 * the tag instead of reaching the caller.
 */
public class SecureHaxeObject extends HaxeObject {

    private final HaxeObject target;
    private final Activity activity;
    private final String tag;

    public SecureHaxeObject(HaxeObject target, Activity activity, String tag) {
        this.target = target;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object call(final String name, final Object[] args) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    target.call(name, args);
                } catch (Exception e) {
                    Log.e(tag, "Haxe call " + name + " failed", e);
                }
            }
        });
        return null;
    }
}
