package com.dradario.inapplibrary;

public final class R {

    public static final class string {
        public static final int inapp_library_all_sku_key = 2131886378;
        public static final int inapp_library_sku_key = 2131886379;

        private string() {
        }
    }

    private R() {
    }
}
