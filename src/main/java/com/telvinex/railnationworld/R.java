package com.telvinex.railnationworld;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() { };
        public static int icon = 0x7f0801bd;
        public static int ouya_icon = 0x7f0801d0;
    }

    public static final class string {
        private string() { };
        public static int default_web_client_id = 0x7f120098;
        public static int gcm_defaultSenderId = 0x7f120131;
        public static int google_api_key = 0x7f120132;
        public static int google_app_id = 0x7f120133;
        public static int google_storage_bucket = 0x7f120135;
        public static int project_id = 0x7f12014f;
        public static int firebase_database_url = 0x7f120130;
        public static int com_crashlytics_android_build_id = 0x7f12006a;
        public static int google_crash_reporting_api_key = 0x7f120134;
    }
}
