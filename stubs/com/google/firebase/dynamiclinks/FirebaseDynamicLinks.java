// Stand-in for Firebase Dynamic Links (Google's Maven repository is not reachable here).
package com.google.firebase.dynamiclinks;

import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {

    public static FirebaseDynamicLinks getInstance() {
        return FirebaseApp.getInstance().component(FirebaseDynamicLinks.class, FirebaseDynamicLinks::new);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
