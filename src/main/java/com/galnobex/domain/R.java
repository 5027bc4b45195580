package com.galnobex.domain;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2132017372;
        public static final int unknown = 2132020824;
    }
}
