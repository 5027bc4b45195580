// Stand-in for ML Kit's logging event under its internal name (ML Kit is not served): the built event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzra {
    public final zznf event;

    zzra(zznf event) {
        this.event = event;
    }
}
