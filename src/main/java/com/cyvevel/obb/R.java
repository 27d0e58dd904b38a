package com.cyvevel.obb;

public final class R {

    private R() {}

    public static final class string {

        public static int app_name = 2131886173;

        public static int read_permission_denied = 2131886416;

        public static int read_permission_justification = 2131886417;

        public static int read_permission_requesting = 2131886418;

        public static int text_button_cancel = 2131886433;

        public static int text_button_cancel_verify = 2131886434;

        public static int text_button_pause = 2131886435;

        public static int text_button_resume = 2131886436;

        public static int text_button_resume_cellular = 2131886437;

        public static int text_button_waiting = 2131886438;

        public static int text_button_wifi_settings = 2131886439;

        public static int text_paused_cellular = 2131886440;

        public static int text_paused_cellular_2 = 2131886441;

        public static int text_validation_complete = 2131886442;

        public static int text_validation_failed = 2131886443;

        public static int text_verifying_download = 2131886444;

        public static int write_permission_denied = 2131886453;

        public static int write_permission_justification = 2131886454;

        public static int write_permission_requesting = 2131886455;

        private string() {}
    }
}
