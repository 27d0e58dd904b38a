/*
 * Runs the app under Robolectric as a scripted host. main() hands the class to JUnit so that run()
 * gets the Robolectric environment; run() then starts MainActivity and reads standard input one
 * line at a time. A line naming a static method goes to callFromEngine, which finds the method by
 * name and argument count, converts each word with convert() and invokes the method on a separate
 * thread. Lines starting with '!' go to device(). After every line, settle() drains the main
 * looper and each activity started in the meantime is printed.
 */
package com.telvinex.railnationworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import extension.java.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.velritor.lime.HaxeObject;

/**
 * The example host: does the engine's and the device's part. Starts MainActivity, then reads
 * lines from standard input: "some.package.Class.method arg ..." calls that public static method
 * from an engine thread of its own; lines starting with '!' act as the device (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    private ActivityController<MainActivity> controller;

    /**
     * Running through JUnit lets the Robolectric runner set up Android first; the exit code is 0
     * only if the run succeeded.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ExampleHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends the app's Log output to standard output, so extension logs appear between the
        // host's own lines.
        ShadowLog.stream = System.out;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the device a random 64-bit id, written as 16 zero-padded hex digits, before any
        // line is read.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        settle();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Any failure, whether in parsing or in the called method, is printed as a '! ' line,
            // and reading goes on with the next line.
            try {
                String[] words = line.split("\\s+");
                if (line.startsWith("!")) {
                    device(words);
                } else {
                    callFromEngine(words);
                }
            } catch (Throwable e) {
                System.out.println("! " + e);
            }
            // Settling after each line lets posted and delayed work finish before the next line is
            // read, so the output keeps input order.
            settle();
            // Drains the application's list of started activities and prints each one once.
            for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("opened " + opened);
            }
        }
    }

    /** The host lines: what the device and the person using it do. */
    private void device(String[] words) throws Exception {
        ShadowActivity activity = shadowOf(controller.get());
        switch (words[0]) {
            // Expects '!result <code> [key=value ...]'. The code is parsed as an int, and an
            // Intent with string extras is built only when pairs follow it; otherwise the result
            // carries null data.
            case "!result":
                ShadowActivity.IntentForResult screen = activity.getNextStartedActivityForResult();
                if (screen == null) {
                    System.out.println("! no screen is waiting for a result");
                    return;
                }
                Intent data = null;
                if (words.length > 2) {
                    data = new Intent();
                    for (Map.Entry<String, String> pair : pairs(words, 2).entrySet()) {
                        data.putExtra(pair.getKey(), pair.getValue());
                    }
                }
                activity.receiveResult(screen.intent, Integer.parseInt(words[1]), data);
                break;
            case "!push":
                // '!push key=value ...' creates the messaging service and hands it a message whose
                // data is those pairs.
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                        .onMessageReceived(new RemoteMessage("host", pairs(words, 1), null));
                break;
            case "!tap":
                List<Notification> shown = shadowOf(controller.get().getSystemService(NotificationManager.class)).getAllNotifications();
                if (shown.isEmpty()) {
                    System.out.println("! no notification is showing");
                    return;
                }
                // '!tap' fires the content intent of the last notification in the manager's list.
                shown.get(shown.size() - 1).contentIntent.send();
                break;
            case "!pause":
                controller.pause();
                break;
            case "!resume":
                controller.resume();
                break;
            default:
                System.out.println("! unknown host line " + words[0]);
        }
    }

    /**
     * Splits each word from index from on its first '=', so a=b=c gives key a and value b=c. A
     * repeated key replaces the earlier value but keeps its first position. A word with no '='
     * makes substring throw, and run() prints that as a '! ' line.
     */
    private static Map<String, String> pairs(String[] words, int from) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : Arrays.copyOfRange(words, from, words.length)) {
            int eq = pair.indexOf('=');
            pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return pairs;
    }

    /** Calls a public static method from a thread of its own, as the engine does. */
    private static void callFromEngine(String[] words) throws Throwable {
        // Splits at the last dot, so a nested class must be written with its binary name, such as
        // a.B$C.m.
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName(words[0].substring(0, dot));
        String name = words[0].substring(dot + 1);
        Method method = null;
        // Methods are matched only by name, by being static and by parameter count; when several
        // overloads match, the last one in the getMethods order is used.
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == words.length - 1) {
                method = m;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
        }
        final Method target = method;
        final Object[] args = new Object[words.length - 1];
        for (int i = 0; i < args.length; i++) {
            args[i] = convert(words[i + 1], target.getParameterTypes()[i]);
        }
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        // Any exception from the call is kept and rethrown after the thread ends;
        // InvocationTargetException is unwrapped so that the printed error is the method's own.
        Thread engine = new Thread(() -> {
            try {
                result[0] = target.invoke(null, args);
            } catch (InvocationTargetException e) {
                failure[0] = e.getCause();
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "engine");
        engine.start();
        // The main looper is idled every 10 ms while the engine thread runs, so a call that waits
        // on work it posted to the main thread can still finish.
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(10);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        if (target.getReturnType() != void.class) {
            System.out.println("= " + result[0]);
        }
    }

    /**
     * A HaxeObject parameter gets a printing callback whose getParams answer is the text after
     * cb=, or null. Primitive types are parsed from the word and throw on bad text. Any other type
     * gets the word itself, with the literal null meaning null.
     */
    private static Object convert(String word, Class<?> type) {
        if (type == HaxeObject.class) {
            return new PrintingHaxeObject(word.startsWith("cb=") ? word.substring(3) : null);
        }
        if (type == int.class) {
            return Integer.parseInt(word);
        }
        if (type == long.class) {
            return Long.parseLong(word);
        }
        if (type == float.class) {
            return Float.parseFloat(word);
        }
        if (type == double.class) {
            return Double.parseDouble(word);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return word.equals("null") ? null : word;
    }

    /** Runs the main looper, delayed work included, until nothing is left to do. */
    static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop ends only after four passes in a row find nothing queued and nothing scheduled,
        // and any busy pass resets the count. With the 25 ms sleep this takes at least 100 ms,
        // which gives other threads time to post more work.
        for (int quiet = 0; quiet < 4; ) {
            boolean busy = !looper.isIdle() || !looper.getNextScheduledTaskTime().isZero();
            looper.runToEndOfTasks();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** The Haxe side of a callback: prints each call it gets. */
    private static class PrintingHaxeObject extends HaxeObject {
        private final String params;

        PrintingHaxeObject(String params) {
            this.params = params;
        }

        @Override
        public Object call(String name, Object[] args) {
            List<String> texts = new ArrayList<>();
            for (Object arg : args) {
                texts.add(String.valueOf(arg));
            }
            System.out.println("callback " + name + "(" + String.join(", ", texts) + ")");
            return name.equals("getParams") ? params : null;
        }
    }
}
