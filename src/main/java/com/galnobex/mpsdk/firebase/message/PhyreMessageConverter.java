/*
 * Bundles many small conversions into one Function: the int given at construction picks which
 * cast-and-extract branch apply runs, so each instance serves one kind of input. The branches
 * cover enum lookups, phone and brand conversion, reflection names, and reading the key, the value
 * or the value's class from a Map.Entry.
 */
package com.galnobex.mpsdk.firebase.message;

import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2;
import com.galnobex.network_2.model.ContactBrandResponse;
import com.galnobex.network_2.model.ContactModel;

import contacts2.PhoneContact;

import java.lang.reflect.Field;
import java.util.function.Function;

import java.util.Map;

import org.everit.json.schema.ValidationException;

public final class PhyreMessageConverter implements Function {
    /**
     * Set once in the constructor. Values above 12 fall to the default branch, which returns the
     * entry key just as cases 11 and 12 do.
     */
    public final int classId;

    public PhyreMessageConverter(int classId) {
        this.classId = classId;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ContactModel.Brand brand;
        Object obj2 = obj;
        // Each branch casts the input blindly, so an input of the wrong type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return PhyreMessageType.mapValue((PhyreMessageType) obj2);
            case 1:
                return ErrorCode2.keyOf((ErrorCode2) obj2);
            case 2:
                return ((PhoneContact) obj2).getE164Number();
            case 3:
                ContactBrandResponse contactBrandResponse = (ContactBrandResponse) obj2;
                // A null primary wallet currency makes the name() call throw NullPointerException.
                brand = new ContactModel.Brand(contactBrandResponse.getBrandType(), contactBrandResponse.getPrimaryWalletCurrency().name(), contactBrandResponse.getMultiCurrency());
                return brand;
            case 4:
                return ((Field) obj2).getName();
            case 5:
                return String.valueOf((Integer) obj2);
            case 6:
                return ((Class) obj2).getSimpleName();
            case 7:
                return ((ValidationException) obj2).getMessage();
            case 8:
                // Returns the runtime class of the entry's value, not the value itself, so a null
                // value throws NullPointerException.
                return ((Map.Entry) obj2).getValue().getClass();
            case 9:
                return obj2;
            case 10:
                return ((Map.Entry) obj2).getValue();
            case 11:
                return ((Map.Entry) obj2).getKey();
            case 12:
                return ((Map.Entry) obj2).getKey();
            default:
                return ((Map.Entry) obj2).getKey();
        }
    }
}
