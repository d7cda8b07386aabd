package com.dradario.analytics.promo;

public final class R {
    private R() {}
}
