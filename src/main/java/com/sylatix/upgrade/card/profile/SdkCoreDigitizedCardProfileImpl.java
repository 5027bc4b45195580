/*
 * Copies a DigitizedCardProfile into serializable form and turns it into bytes and back. The
 * constructor copies the business logic and MPP lite modules through their own copy classes.
 * getContent writes the whole object graph with Java serialization, and build reads such bytes
 * back through SdkCoreProfileObjectInputStream and casts the result to this class.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.BusinessLogicModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MppLiteModule;

import com.sylatix.upgrade.card.utils.serialize.SdkCoreProfileObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Serializable copy of a DigitizedCardProfile, as the upgrade stores the separate-module profile. */
public final class SdkCoreDigitizedCardProfileImpl implements DigitizedCardProfile, Serializable {

    private static final long serialVersionUID = 1L;

    private final SdkCoreBusinessLogicModuleImpl mBusinessLogicModule;
    private final String mDigitizedCardId;
    private final int mMaximumPinTry;
    private final SdkCoreMppLiteModuleImpl mMppLiteModule;

    /**
     * source must not be null. A null module stays null. Both modules are copied in full here, so
     * the stored profile no longer depends on the source objects.
     */
    public SdkCoreDigitizedCardProfileImpl(DigitizedCardProfile source) {
        mBusinessLogicModule = source.getBusinessLogicModule() == null ? null : new SdkCoreBusinessLogicModuleImpl(source.getBusinessLogicModule());
        mDigitizedCardId = source.getDigitizedCardId();
        mMaximumPinTry = source.getMaximumPinTry();
        mMppLiteModule = source.getMppLiteModule() == null ? null : new SdkCoreMppLiteModuleImpl(source.getMppLiteModule());
    }

    @Override
    public BusinessLogicModule getBusinessLogicModule() {
        return mBusinessLogicModule;
    }

    @Override
    public String getDigitizedCardId() {
        return mDigitizedCardId;
    }

    @Override
    public int getMaximumPinTry() {
        return mMaximumPinTry;
    }

    @Override
    public MppLiteModule getMppLiteModule() {
        return mMppLiteModule;
    }

    /** The profile as stored: Java serialization of this object. */
    public byte[] getContent() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            // Closing flushes the ObjectOutputStream's internal block buffer into bytes. Reading
            // the array before this could miss the tail of the stream.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot serialize the card profile", e);
        }
    }

    /** Reads a profile stored by getContent; only the profile classes are accepted. */
    public static SdkCoreDigitizedCardProfileImpl build(byte[] content) {
        try (SdkCoreProfileObjectInputStream in = new SdkCoreProfileObjectInputStream(new ByteArrayInputStream(content))) {
            // An accepted object of another class fails this cast with ClassCastException, which
            // is not caught and so does not become IllegalArgumentException.
            return (SdkCoreDigitizedCardProfileImpl) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Invalid card profile", e);
        }
    }
}
