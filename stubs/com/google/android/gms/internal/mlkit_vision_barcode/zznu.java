// Stand-in for ML Kit's logged-options builder under its internal name (ML Kit is not served): zzb sets the options, zzc builds.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zznu {
    private zznd options;

    public zznu zzb(zznd options) {
        this.options = options;
        return this;
    }

    public zznd zzc() {
        return options;
    }
}
