package com.galnobex.domain.data_types.phyre_kt_union;

public final class R {
    private R() {
    }
}
