package com.dradario.applovinmax.core;

public final class R {
    private R() {}
}
