package com.galnobex.communication.network.error;

public final class R {
    private R() {
    }
}
