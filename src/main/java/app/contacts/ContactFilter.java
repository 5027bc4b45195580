/*
 * A single Predicate class whose test switches on kind to one of four checks, casting the stored
 * target to the type that check needs.
 */
package app.contacts;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Predicate;

import contacts2.PhoneContact;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.compare.ComparableUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

// Predicates selected by kind; kind 0 keeps contacts that are missing from the captured list.
public final class ContactFilter implements Predicate {
    public final int kind;
    public final Object target;

    public ContactFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object object) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                // Uses PhoneContact equality; ContactSyncTask applies this to find cached contacts
                // that are absent from the device list.
                return !((List) target).contains((PhoneContact) object);
            case 1:
                return Functions.test((Functions.FailablePredicate) target, object);
            case 2:
                // Passes when the tested value is greater than or equal to target.
                return ComparableUtils.ge((Comparable) target).test((Comparable) object);
        }

        // Any kind other than 0, 1 or 2 falls through to matching a Method by its exact name.
        return ((Method) object).getName().equals((String) target);
    }
}
