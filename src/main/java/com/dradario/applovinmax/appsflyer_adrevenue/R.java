package com.dradario.applovinmax.appsflyer_adrevenue;

public final class R {
    private R() {}
}
