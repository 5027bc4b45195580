package com.galnobex.lokalise;

public final class R {
    private R() {
    }
}
