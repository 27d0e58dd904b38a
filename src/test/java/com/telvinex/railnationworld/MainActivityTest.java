/*
 * Checks that starting MainActivity fills Extension's static fields and puts mainView first under
 * the content view. It also checks that activity pause and resume reach the extensions, as seen
 * through the IronSource log.
 */
package com.telvinex.railnationworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.velritor.extension.Extension;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startSetsTheEngineFieldsAndShowsTheView() {
        assertSame(activity, Extension.mainActivity);
        assertSame(activity, Extension.mainContext);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Extension.mainView, content.getChildAt(0));
    }

    @Test
    public void pauseAndResumeReachTheExtensions() {
        controller.pause().resume();
        // The first onResume comes from setup() starting the activity.
        assertEquals(Arrays.asList("onResume", "onPause", "onResume"), logged("IronSource"));
    }
}
