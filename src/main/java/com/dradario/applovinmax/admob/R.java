package com.dradario.applovinmax.admob;

public final class R {
    private R() {}
}
