package com.telvinex.railnationworld;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.velritor.lime.HaxeObject;

/**
 * Starts MainActivity as the app does, so each test runs the extensions as the engine joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final Haxe haxe = new Haxe();

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper, delayed work included, until nothing is left to do. */
    protected static void idle() throws InterruptedException {
        ExampleHost.settle();
    }

    /** Makes the call from a thread of its own, as the engine does, and gives its result. */
    protected static <T> T fromEngine(Callable<T> call) throws Exception {
        ExecutorService engine = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = engine.submit(call);
            while (!result.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return result.get();
        } finally {
            engine.shutdown();
        }
    }

    /** Answers the screen last started for a result, as the person would; gives its request code. */
    protected int answerScreen(int resultCode, Intent data) throws InterruptedException {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        idle();
        return screen.requestCode;
    }

    /** The messages logged under a tag so far. */
    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The Haxe side of a callback: records each call as "name[args]". */
    public static class Haxe extends HaxeObject {
        public final List<String> calls = new ArrayList<>();
        public String params;

        @Override
        public Object call(String name, Object[] args) {
            calls.add(name + Arrays.toString(args));
            return name.equals("getParams") ? params : null;
        }
    }
}
