/*
 * A second multi-purpose Function whose int picks one conversion in apply: an enum key lookup, an
 * error name, a pass-through cast, a date to epoch millis, reflection names and streams, or a
 * Map.Entry key or value.
 */
package com.galnobex.mpsdk.firebase.message;

import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2;
import com.galnobex.network_2.model.ContactModelResponse;
import com.galnobex.ui.settings.profile.MyProfileActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.function.Function;

import java.util.Map;

public final class PhyreMessageMapper implements Function {
    public final int classId;

    public PhyreMessageMapper(int classId) {
        this.classId = classId;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return PhyreMessageType.mapKey((PhyreMessageType) obj);
            case 1:
                return ((ErrorCode2) obj).name();
            case 2:
                return (ContactModelResponse) obj;
            case 3:
                int defaultIndex = MyProfileActivity.DEFAULT_INDEX;
                // Takes midnight at the start of the date in UTC, whatever the device zone, so the
                // day after the epoch gives 86,400,000 milliseconds.
                return ((LocalDate) obj).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            case 4:
                return ((Field) obj).getName();
            case 5:
                // Returns a Stream over the array, not a single value.
                return Arrays.stream((Method[]) obj);
            case 6:
                return ((Method) obj).toString();
            case 7:
                return ((Map.Entry) obj).getKey();
            case 8:
                return ((Map.Entry) obj).getValue();
            // Values above 8 land here and return the entry's value, just as case 8 does.
            default:
                return ((Map.Entry) obj).getValue();
        }
    }
}
