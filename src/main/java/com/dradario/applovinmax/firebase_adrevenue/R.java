package com.dradario.applovinmax.firebase_adrevenue;

public final class R {
    private R() {}
}
