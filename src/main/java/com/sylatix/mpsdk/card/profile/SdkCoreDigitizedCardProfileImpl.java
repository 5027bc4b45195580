/*
 * Wraps a card profile stored by the 1.1 SDK series so it can be read through the 1.1 profile
 * interface. The static build passes the raw bytes to the class of the same name in
 * com.sylatix.upgrade.card.profile and keeps the profile it returns. Every getter then forwards to
 * that profile unchanged.
 */
package com.sylatix.mpsdk.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.BusinessLogicModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MppLiteModule;

/**
 * A card profile as the 1.1 SDK series stored it. It is read with the serialized profile form of
 * com.sylatix.upgrade.card.profile, whose classes mirror the 1.1 ones.
 */
public final class SdkCoreDigitizedCardProfileImpl implements DigitizedCardProfile {

    private final DigitizedCardProfile mProfile;

    private SdkCoreDigitizedCardProfileImpl(DigitizedCardProfile profile) {
        mProfile = profile;
    }

    public static SdkCoreDigitizedCardProfileImpl build(byte[] content) {
        // The fully qualified name is needed because that class has the same simple name as this
        // one. The imported DigitizedCardProfile likewise shadows the abstract class of that name
        // in this package.
        return new SdkCoreDigitizedCardProfileImpl(
                com.sylatix.upgrade.card.profile.SdkCoreDigitizedCardProfileImpl.build(content));
    }

    @Override
    public BusinessLogicModule getBusinessLogicModule() {
        return mProfile.getBusinessLogicModule();
    }

    @Override
    public String getDigitizedCardId() {
        return mProfile.getDigitizedCardId();
    }

    @Override
    public int getMaximumPinTry() {
        return mProfile.getMaximumPinTry();
    }

    @Override
    public MppLiteModule getMppLiteModule() {
        return mProfile.getMppLiteModule();
    }
}
