// Stand-in for Firebase Cloud Messaging (Google's Maven repository is not reachable here).
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {

    private final TaskCompletionSource<String> token = new TaskCompletionSource<>();

    /**
     * Unlike the SDK, whose token comes from the messaging server and can fail or change, this
     * stub uses 48 random bytes saved in preferences, so its task is complete at once.
     */
    private FirebaseMessaging(SharedPreferences preferences) {
        String saved = preferences.getString("token", null);
        if (saved == null) {
            byte[] bytes = new byte[48];
            new SecureRandom().nextBytes(bytes);
            saved = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
            preferences.edit().putString("token", saved).apply();
        }
        token.setResult(saved);
    }

    public static FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.component(FirebaseMessaging.class, () -> new FirebaseMessaging(
                app.getApplicationContext().getSharedPreferences("firebase_messaging", 0)));
    }

    /**
     * This install's registration token, made once and kept.
     */
    public Task<String> getToken() {
        return token.getTask();
    }
}
