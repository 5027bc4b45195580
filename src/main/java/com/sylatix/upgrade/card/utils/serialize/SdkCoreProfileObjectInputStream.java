/*
 * Deserializes card profile objects while allowing only a fixed set of class names. Java
 * serialization calls resolveClass for each class descriptor it reads from the stream. The
 * override lets through the eleven profile implementation classes and three array types: String[],
 * byte[] and SdkCoreRecordsImpl[]. Any other name makes the whole read fail before that class is
 * loaded.
 */
package com.sylatix.upgrade.card.utils.serialize;

import com.sylatix.upgrade.card.profile.SdkCoreAlternateContactlessPaymentDataImpl;
import com.sylatix.upgrade.card.profile.SdkCoreBusinessLogicModuleImpl;
import com.sylatix.upgrade.card.profile.SdkCoreCardRiskManagementDataImpl;
import com.sylatix.upgrade.card.profile.SdkCoreContactlessPaymentDataImpl;
import com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl;
import com.sylatix.upgrade.card.profile.SdkCoreIccPrivateKeyCrtComponentsImpl;
import com.sylatix.upgrade.card.profile.SdkCoreMChipCvmIssuerOptionsImpl;
import com.sylatix.upgrade.card.profile.SdkCoreMagstripeCvmIssuerOptionsImpl;
import com.sylatix.upgrade.card.profile.SdkCoreMppLiteModuleImpl;
import com.sylatix.upgrade.card.profile.SdkCoreRecordsImpl;
import com.sylatix.upgrade.card.profile.SdkCoreRemotePaymentDataImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class SdkCoreProfileObjectInputStream extends ObjectInputStream {

    public SdkCoreProfileObjectInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    /**
     * The check compares exact names, so subclasses and same-named classes in other packages are
     * rejected. A new class added to the profile object graph must be listed here, or reading a
     * profile that contains it throws.
     */
    @Override
    public Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (    !desc.getName().equals(SdkCoreDigitizedCardProfileImpl.class.getName())
                && !desc.getName().equals(SdkCoreAlternateContactlessPaymentDataImpl.class.getName())
                && !desc.getName().equals(SdkCoreBusinessLogicModuleImpl.class.getName())
                && !desc.getName().equals(SdkCoreCardRiskManagementDataImpl.class.getName())
                && !desc.getName().equals(SdkCoreContactlessPaymentDataImpl.class.getName())
                && !desc.getName().equals(SdkCoreIccPrivateKeyCrtComponentsImpl.class.getName())
                && !desc.getName().equals(SdkCoreMagstripeCvmIssuerOptionsImpl.class.getName())
                && !desc.getName().equals(SdkCoreMChipCvmIssuerOptionsImpl.class.getName())
                && !desc.getName().equals(SdkCoreMppLiteModuleImpl.class.getName())
                && !desc.getName().equals(SdkCoreRecordsImpl.class.getName())
                && !desc.getName().equals(SdkCoreRemotePaymentDataImpl.class.getName())
                ) {
            // Array descriptors use JVM binary names, for example "[B" for byte[] and
            // "[Ljava.lang.String;" for String[], which is why the names are taken from the array
            // classes themselves.
            if (    !desc.getName().equals(String[].class.getName())
                    && !desc.getName().equals(byte[].class.getName())
                    && !desc.getName().equals(SdkCoreRecordsImpl[].class.getName())
                    ) {
                // The exception is thrown before super.resolveClass runs, so a disallowed class is
                // never loaded or instantiated.
                throw new InvalidClassException("Unauthorized deserialization attempt", desc.getName());
            }
        }
        return super.resolveClass(desc);
    }
}
