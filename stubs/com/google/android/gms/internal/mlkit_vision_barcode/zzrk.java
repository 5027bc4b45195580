// Stand-in for ML Kit's logging event supplier interface under its internal name (ML Kit is not served).
package com.google.android.gms.internal.mlkit_vision_barcode;

public interface zzrk {
    zzra zza();
}
