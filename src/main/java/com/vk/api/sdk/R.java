package com.vk.api.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static int progress = 2131362237;
        public static int webView = 2131362364;

        private id() {
        }
    }

    public static final class layout {
        public static int vk_webview_auth_dialog = 2131558565;

        private layout() {
        }
    }

    public static final class string {
        public static int vk_captcha_hint = 2131886448;
        public static int vk_confirm = 2131886449;
        public static int vk_retry = 2131886450;

        private string() {
        }
    }

    public static final class style {
        public static int VK_Transparent = 2131952023;

        private style() {
        }
    }
}
