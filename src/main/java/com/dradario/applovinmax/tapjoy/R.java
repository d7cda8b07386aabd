package com.dradario.applovinmax.tapjoy;

public final class R {
    private R() {}
}
