package com.dradario.applovinmax.inhouse_adrevenue;

public final class R {
    private R() {}
}
