package com.dradario.applovinmax.pangle;

public final class R {
    private R() {}
}
