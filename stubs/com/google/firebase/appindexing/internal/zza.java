// Stand-in for Firebase App Indexing's document info parcel under its shortened name (not served): the seven values
// appindexing/DocumentInfoCreator reads (ids 1 to 7), written back in the same safe-parcel form; the creator is that file.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import appindexing.DocumentInfoCreator;

/**
 * Writes seven values under safe-parcel ids 1 to 7, and DocumentInfoCreator reads them back by
 * those ids, so the two files must keep the same numbering.
 */
public final class zza extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zza> CREATOR = new DocumentInfoCreator();

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final zzc nested;
    public final String fifth;
    public final Bundle extras;

    public zza(String first, String second, String third, String fourth, zzc nested, String fifth, Bundle extras) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.nested = nested;
        this.fifth = fifth;
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, first, false);
        SafeParcelWriter.writeString(dest, 2, second, false);
        SafeParcelWriter.writeString(dest, 3, third, false);
        SafeParcelWriter.writeString(dest, 4, fourth, false);
        SafeParcelWriter.writeParcelable(dest, 5, nested, flags, false);
        SafeParcelWriter.writeString(dest, 6, fifth, false);
        SafeParcelWriter.writeBundle(dest, 7, extras, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
