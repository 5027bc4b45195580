// Stand-in for ML Kit's barcode logging event type under its internal name (ML Kit is not served): thick = bundled model, thin = downloaded one.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zznc {
    TYPE_THIN,
    TYPE_THICK
}
