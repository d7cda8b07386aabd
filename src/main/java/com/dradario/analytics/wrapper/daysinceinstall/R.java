package com.dradario.analytics.wrapper.daysinceinstall;

public final class R {
    private R() {}
}
