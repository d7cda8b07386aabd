package com.dradario.applovinmax.facebook;

public final class R {
    private R() {}
}
