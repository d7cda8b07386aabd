package com.dradario.session;

public final class R {
    private R() {
    }
}
