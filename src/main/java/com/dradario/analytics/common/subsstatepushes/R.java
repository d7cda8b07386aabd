package com.dradario.analytics.common.subsstatepushes;

public final class R {
    private R() {}

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131886240;
        public static final int common_google_play_services_enable_text = 2131886241;
        public static final int common_google_play_services_enable_title = 2131886242;
        public static final int common_google_play_services_install_button = 2131886243;
        public static final int common_google_play_services_install_text = 2131886244;
        public static final int common_google_play_services_install_title = 2131886245;
        public static final int common_google_play_services_notification_channel_name = 2131886246;
        public static final int common_google_play_services_notification_ticker = 2131886247;
        public static final int common_google_play_services_unknown_issue = 2131886248;
        public static final int common_google_play_services_unsupported_text = 2131886249;
        public static final int common_google_play_services_update_button = 2131886250;
        public static final int common_google_play_services_update_text = 2131886251;
        public static final int common_google_play_services_update_title = 2131886252;
        public static final int common_google_play_services_updating_text = 2131886253;
        public static final int common_google_play_services_wear_update_text = 2131886254;
        public static final int common_open_on_phone = 2131886255;
        public static final int common_signin_button_text = 2131886256;
        public static final int common_signin_button_text_long = 2131886257;
        public static final int fcm_fallback_notification_channel_label = 2131886309;
        public static final int status_bar_notification_info_overflow = 2131886709;

        private string() {}
    }
}
