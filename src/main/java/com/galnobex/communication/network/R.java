package com.galnobex.communication.network;

public final class R {
    private R() {
    }
}
