package com.dradario.applovinmax.hyprmx;

public final class R {
    private R() {}
}
