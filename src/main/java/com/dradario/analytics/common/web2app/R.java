package com.dradario.analytics.common.web2app;

public final class R {
    private R() {}
}
