// Stand-in for ML Kit's logging event builder under its internal name (ML Kit is not served): zze sets the event type, zzh the options.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zznf {
    public zznc type;
    public zznd options;

    public zznf zze(zznc type) {
        this.type = type;
        return this;
    }

    public zznf zzh(zznd options) {
        this.options = options;
        return this;
    }
}
