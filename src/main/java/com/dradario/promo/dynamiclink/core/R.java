package com.dradario.promo.dynamiclink.core;

public final class R {
    private R() { }
}
