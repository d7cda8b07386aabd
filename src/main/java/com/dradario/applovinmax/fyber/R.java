package com.dradario.applovinmax.fyber;

public final class R {
    private R() {}
}
