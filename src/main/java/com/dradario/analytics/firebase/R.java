package com.dradario.analytics.firebase;

public final class R {
    private R() {}

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131886248;
        public static final int status_bar_notification_info_overflow = 2131886709;

        private string() {}
    }
}
