package com.dradario.analytics.common.logger_android;

public final class R {
    private R() {}
}
