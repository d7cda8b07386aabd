package com.dradario.applovinmax.vungle;

public final class R {
    private R() {}
}
