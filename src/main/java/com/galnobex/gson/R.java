package com.galnobex.gson;

public final class R {
    private R() {
    }
}
