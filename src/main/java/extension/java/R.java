package extension.java;

public final class R {
    private R() {
    }

    public static final class color {
        public static int blue_grey_500 = 2131099717;
        public static int blue_grey_600 = 2131099718;
        public static int blue_grey_700 = 2131099719;
        public static int blue_grey_800 = 2131099720;
        public static int blue_grey_900 = 2131099721;
        public static int colorAccent = 2131099743;
        public static int colorPrimary = 2131099744;
        public static int colorPrimaryDark = 2131099745;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int standard_field_width = 2131165475;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_stat_rn_default_fb = 2131231164;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static int default_notification_channel_id = 2131886230;
        public static int default_notification_channel_name = 2131886231;

        private string() {
        }
    }
}
