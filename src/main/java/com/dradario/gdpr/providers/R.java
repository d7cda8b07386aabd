package com.dradario.gdpr.providers;

public final class R {

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131886248;
        public static final int offline_notification_text = 2131886534;
        public static final int offline_notification_title = 2131886535;
        public static final int offline_opt_in_confirm = 2131886536;
        public static final int offline_opt_in_confirmation = 2131886537;
        public static final int offline_opt_in_decline = 2131886538;
        public static final int offline_opt_in_message = 2131886539;
        public static final int offline_opt_in_title = 2131886540;
        public static final int s1 = 2131886654;
        public static final int s2 = 2131886655;
        public static final int s3 = 2131886656;
        public static final int s4 = 2131886657;
        public static final int s5 = 2131886658;
        public static final int s6 = 2131886659;
        public static final int s7 = 2131886660;
        public static final int status_bar_notification_info_overflow = 2131886709;

        private string() {
        }
    }

    private R() {
    }
}
