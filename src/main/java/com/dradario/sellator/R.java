package com.dradario.sellator;

public final class R {
    private R() {
    }
}
