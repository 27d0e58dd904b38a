package org.velritor.extension;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;

public class MeasureKeyboard extends Extension {
    private static final String TAG = "org.velritor.extension.MeasureKeyboard";
    private static Rect sVisibleRect = new Rect();
    private static float sKeyboardHeight = 0;
    private static boolean sInvalidateKeyboardHeight = false;

//------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Only marks the height as stale. The measurement waits for the next
                // getKeyboardHeight call.
                sInvalidateKeyboardHeight = true;
            }
        });
    }

//------------------------------------------------------------------------
    // Height of the window area hidden by the soft keyboard, recomputed after a layout change
    public static float getKeyboardHeight() {
        Log.d("MeasureKeyboard", "### sInvalidateKeyboardHeight: " + sInvalidateKeyboardHeight);
        if (sInvalidateKeyboardHeight) {
            mainActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(sVisibleRect);
            // With a decor view 1920 high and a visible frame ending at 1200, the height is 720. It
            // is 0 when the visible frame reaches the decor view's bottom, a status bar above or not.
            sKeyboardHeight = mainActivity.getWindow().getDecorView().getHeight() - sVisibleRect.bottom;
            Log.d("MeasureKeyboard", "### sKeyboardHeight: " + sKeyboardHeight);
            sInvalidateKeyboardHeight = false;
        }
        return sKeyboardHeight;
    }
}
