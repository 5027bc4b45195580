// Stand-in for an ML Kit internal interface that merged classes of the app implement; nothing of it is called.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzeg {
}
