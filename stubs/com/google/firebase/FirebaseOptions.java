// Stand-in for Firebase's FirebaseOptions (Google's Maven repository is not reachable here).
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

/**
 * The keys that name the Firebase project the app talks to.
 */
public final class FirebaseOptions {

    private final String apiKey;
    private final String applicationId;
    private final String gcmSenderId;
    private final String projectId;
    private final String databaseUrl;
    private final String storageBucket;

    private FirebaseOptions(Builder builder) {
        apiKey = builder.apiKey;
        applicationId = builder.applicationId;
        gcmSenderId = builder.gcmSenderId;
        projectId = builder.projectId;
        databaseUrl = builder.databaseUrl;
        storageBucket = builder.storageBucket;
    }

    /**
     * The options in the app's string resources, or null when google_app_id is missing.
     */
    public static FirebaseOptions fromResource(Context context) {
        String applicationId = string(context, "google_app_id");
        // Unlike the SDK, which also returns null when google_app_id is empty, this stub goes on
        // when the resource holds an empty string.
        if (applicationId == null) {
            return null;
        }
        return new Builder()
                .setApplicationId(applicationId)
                .setApiKey(string(context, "google_api_key"))
                .setGcmSenderId(string(context, "gcm_defaultSenderId"))
                .setProjectId(string(context, "project_id"))
                .setDatabaseUrl(string(context, "firebase_database_url"))
                .setStorageBucket(string(context, "google_storage_bucket"))
                .build();
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    @Override
    public String toString() {
        return "FirebaseOptions{applicationId=" + applicationId + ", apiKey=" + apiKey + ", gcmSenderId=" + gcmSenderId
                + ", projectId=" + projectId + ", databaseUrl=" + databaseUrl + ", storageBucket=" + storageBucket + "}";
    }

    public static final class Builder {
        private String apiKey;
        private String applicationId;
        private String gcmSenderId;
        private String projectId;
        private String databaseUrl;
        private String storageBucket;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Refuses options without an application id, as the SDK does.
         */
        public FirebaseOptions build() {
            // Only a null id is refused here, whereas the SDK also refuses an empty or blank
            // application id with this message.
            if (applicationId == null) {
                throw new IllegalStateException("ApplicationId must be set.");
            }
            return new FirebaseOptions(this);
        }
    }
}
