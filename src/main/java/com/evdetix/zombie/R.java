package com.evdetix.zombie;

public final class R {
    public static final class drawable {
        public static final int app_icon = 2130837587;
        public static final int unity_static_splash = 2130837656;
    }

    public static final class style {
        public static final int UnityThemeSelector = 2131230762;
    }

    public static final class string {
        public static final int app_name = 2131099716;
    }
}
