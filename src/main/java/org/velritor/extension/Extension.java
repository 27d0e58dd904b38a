package org.velritor.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Base class of every extension. The engine's activity sets the static fields, creates each
 * extension and forwards its lifecycle to it. Each method does nothing unless overridden.
 */
public class Extension {

    public static Activity mainActivity;
    public static Context mainContext;
    public static View mainView;

    /**
     * Answers true, so the result goes on to the next extension.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }
}
