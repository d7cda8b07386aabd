package com.dradario.applovinmax.ironsource;

public final class R {
    private R() {}
}
