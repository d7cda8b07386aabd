package com.dradario.promo.dynamiclink.analyticslogger;

public final class R {
    private R() { }
}
