/*
 * Rebuilds a zzy request from a SafeParcelable-format parcel. It reads field headers until the
 * object end given by validateObjectHeader and keeps each known id in a local. Those values are an
 * int, a Thing array, two string arrays, a nested zza and two strings, and all of them go to the
 * zzy constructor. Absent fields stay 0 or null.
 */
package appindexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.Thing;
import com.google.firebase.appindexing.internal.zza;
import com.google.firebase.appindexing.internal.zzy;

public final class IndexRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        Thing[] things = null;
        String[] firstStrings = null;
        String[] secondStrings = null;
        zza nestedParcelable = null;
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    things = SafeParcelReader.createTypedArray(parcel, readHeader, Thing.CREATOR);
                    break;
                case 3:
                    firstStrings = SafeParcelReader.createStringArray(parcel, readHeader);
                    break;
                // There is no case for id 4, so a field with that id goes to the default branch
                // and is skipped instead of read.
                case 5:
                    secondStrings = SafeParcelReader.createStringArray(parcel, readHeader);
                    break;
                case 6:
                    // The nested object is read through zza.CREATOR, so its own field layout is
                    // parsed by that creator, not here.
                    nestedParcelable = SafeParcelReader.createParcelable(parcel, readHeader, zza.CREATOR);
                    break;
                case 7:
                    firstString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    secondString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd throws if the position is not exactly at the object end, so a field whose
        // length overshoots the object is reported and not accepted.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzy(intValue, things, firstStrings, secondStrings, nestedParcelable, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every entry null, for typed-array reads.
        return new zzy[i];
    }
}
