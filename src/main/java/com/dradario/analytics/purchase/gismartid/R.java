package com.dradario.analytics.purchase.gismartid;

public final class R {
    private R() {}
}
