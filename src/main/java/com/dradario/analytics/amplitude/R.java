package com.dradario.analytics.amplitude;

public final class R {
    private R() {}
}
