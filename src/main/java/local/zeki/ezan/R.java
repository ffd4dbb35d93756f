package local.zeki.ezan;

public final class R {
    public static final class style {
        public static final int Ezan = 2131034112;
        public static final int Ezan_Full = 2131034113;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int voices_url = 2130968577;
    }

    public static final class drawable {
        public static final int ic_fg = 2130837504;
        public static final int ic_mono = 2130837505;
        public static final int ic_stat = 2130837506;
    }

    public static final class color {
        public static final int icon_bg = 2130771968;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }
}
