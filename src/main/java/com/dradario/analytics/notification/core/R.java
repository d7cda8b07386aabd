package com.dradario.analytics.notification.core;

public final class R {
    private R() {}

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886709;

        private string() {}
    }
}
