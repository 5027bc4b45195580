// Stand-in for ML Kit's barcode scanner options as logged, under its internal name (ML Kit is not served).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zznd {
}
