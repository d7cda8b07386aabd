package com.dradario.applovinmax.smaato;

public final class R {
    private R() {}
}
