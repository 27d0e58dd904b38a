package org.velritor.extension;

/**
 * Resource ids of the values in /res/values/strings.xml.
 */
public final class R {
    private R() {
    }

    /**
     * String resource ids.
     */
    public static final class string {
        private string() {
        }
        
        public static int app_name = 0x7f12005d;

        public static int facebook_app_id = 0x7f1200cf;
        public static int facebook_client_token = 0x7f1200d0;
        public static int fb_login_protocol_scheme = 0x7f1200d4;
    }
}
