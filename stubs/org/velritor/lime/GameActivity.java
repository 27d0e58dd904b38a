// Stand-in for the game engine's activity (the engine and its renderer are not in this repository).
package org.velritor.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvevel.obb.ObbExtension;
import com.dalletix.GoogleLogin;
import com.dalletix.adjust.Adjust;
import com.dalletix.gameservices.GameServices;

import cyvatro.CyvaTroAndroid;

import extension.java.Firebase;

import org.velritor.extension.AppRating;
import org.velritor.extension.Billing;
import org.velritor.extension.CMP;
import org.velritor.extension.Extension;
import org.velritor.extension.ExtensionIronSource;
import org.velritor.extension.Extension_DeviceId;
import org.velritor.extension.Extension_pollfish;
import org.velritor.extension.FacebookLogin;
import org.velritor.extension.MeasureKeyboard;
import org.velritor.extension.tune.TuneAndroid;

/**
 * Shows a plain view in place of the renderer, creates the app's extensions and forwards the
 * activity's lifecycle and results to them.
 */
public class GameActivity extends Activity {

    private Extension[] extensions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Extension.mainActivity = this;
        Extension.mainContext = this;
        Extension.mainView = new View(this);
        setContentView(Extension.mainView);

        extensions = new Extension[] {
            new MeasureKeyboard(),
            new Extension_DeviceId(),
            new Firebase(),
            new Billing(),
            new AppRating(),
            new ObbExtension(),
            new GoogleLogin(),
            new GameServices(),
            new ExtensionIronSource(),
            new Extension_pollfish(),
            new CyvaTroAndroid(),
            new Adjust(),
            new TuneAndroid(),
            new FacebookLogin(),
            new CMP(),
        };
        for (Extension extension : extensions) {
            extension.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (Extension extension : extensions) {
            extension.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Extension extension : extensions) {
            extension.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (Extension extension : extensions) {
            extension.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Extension extension : extensions) {
            extension.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (Extension extension : extensions) {
            extension.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        for (Extension extension : extensions) {
            extension.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Extension extension : extensions) {
            if (!extension.onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Extension extension : extensions) {
            if (!extension.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
