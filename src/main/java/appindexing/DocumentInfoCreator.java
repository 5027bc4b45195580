/*
 * Rebuilds a zza object from a SafeParcelable-format parcel. It reads the object header to learn
 * where the object ends, then reads one field header at a time, storing field ids 1 to 7 into
 * locals and skipping any other id. It checks that reading stopped at the object end before
 * passing all seven values to the zza constructor. Fields missing from the parcel stay null.
 */
package appindexing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.zza;
import com.google.firebase.appindexing.internal.zzc;

public final class DocumentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        zzc nestedParcelable = null;
        String fifthString = null;
        Bundle bundle = null;
        // Loops until the read position reaches the end offset from validateObjectHeader, so
        // fields may arrive in any order; if an id appears twice, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    thirdString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    fourthString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    nestedParcelable = SafeParcelReader.createParcelable(parcel, readHeader, zzc.CREATOR);
                    break;
                case 6:
                    fifthString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    // Skipping by the length in the field header keeps the read position aligned
                    // for the next field.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zza(firstString, secondString, thirdString, fourthString, nestedParcelable, fifthString, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used when a parcel holds an array of these objects; each entry starts as null.
        return new zza[i];
    }
}
