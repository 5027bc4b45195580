// Stand-in for Firebase App Indexing's Thing (not served): appindexing/IndexRequestCreator only reads an array of them
// through CREATOR, and no caller shows their fields, so it is a minimal holder that keeps none; its creator skips the
// safe-parcel object to its end.
package com.google.firebase.appindexing.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Thing {
    public static final Parcelable.Creator<Thing> CREATOR = new Parcelable.Creator<Thing>() {
        @Override
        public Thing createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new Thing();
        }

        @Override
        public Thing[] newArray(int size) {
            return new Thing[size];
        }
    };
}
