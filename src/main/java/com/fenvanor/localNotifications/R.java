package com.fenvanor.localNotifications;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() { };
        public static int ic_stat_rn_default = 0x7f0801bb;
        public static int large_icon = 0x7f0801be;
        public static int small_icon = 0x7f0801d3;
    }

    public static final class color {
        private color() { };
        public static int rn_push_bg = 0x7f0600cb;
    }
}
