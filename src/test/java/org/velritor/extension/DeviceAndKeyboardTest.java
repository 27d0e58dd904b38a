/*
 * Checks that the device id reaching the engine is the Android ID from secure settings. It also
 * checks that MeasureKeyboard reports the decor view's height minus the bottom of the visible
 * display frame, and refreshes that figure only when a global layout is dispatched. A shadow moves
 * the frame's top down by 60 pixels to show that a status bar above the frame adds nothing.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.telvinex.railnationworld.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

public class DeviceAndKeyboardTest extends AppTestCase {

    @Test
    public void deviceIdIsTheAndroidId() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", fromEngine(Extension_DeviceId::getDeviceId));
    }

    @Test
    public void keyboardHeightIsMeasuredAgainOnlyAfterALayout() {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        // The frame is read up front so the expected height can be computed as decor height minus
        // frame.bottom.
        decor.getWindowVisibleDisplayFrame(frame);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        float before = MeasureKeyboard.getKeyboardHeight();
        assertEquals(decor.getHeight() - frame.bottom, before, 0);

        // The decor grows by 300 pixels while the visible frame stays put, so the height would
        // rise by 300. It is not measured again until the next global layout, so the old value
        // remains.
        decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 300);
        assertEquals(before, MeasureKeyboard.getKeyboardHeight(), 0);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(before + 300, MeasureKeyboard.getKeyboardHeight(), 0);
    }

    @Test
    @Config(shadows = ShadowViewBelowStatusBar.class)
    public void statusBarIsNoKeyboard() {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, MeasureKeyboard.getKeyboardHeight(), 0);
    }

    /** A 60 pixel status bar above the visible frame, with no keyboard below it. */
    @Implements(ViewGroup.class)
    public static class ShadowViewBelowStatusBar extends ShadowViewGroup {
        @Implementation
        @Override
        protected void getWindowVisibleDisplayFrame(Rect outRect) {
            // Only the top is changed and the default bottom is kept, so the measured height stays
            // at 0.
            super.getWindowVisibleDisplayFrame(outRect);
            outRect.top = 60;
        }
    }
}
