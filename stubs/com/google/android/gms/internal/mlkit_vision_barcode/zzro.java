// Stand-in for ML Kit's logging event factory under its internal name (ML Kit is not served): zzf wraps a built event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzro {
    public static zzra zzf(zznf event) {
        return new zzra(event);
    }
}
