package dsrp;

import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;

import profiledata.ProfileDataSource;

/**
 * Which payment channels the card profile carries: a channel is enabled when the source has its
 * profile data. The QRC flag is cleared when its data cannot be built.
 */
public final class ProfileFields {

    public final boolean contactlessEnabled;
    public final boolean dsrpEnabled;
    public boolean remoteDatabaseEnabled;
    /** SELECT accepts the primary AID when the contactless profile has one. */
    public final boolean primaryFlag;
    /** Accepts the primary AID without primaryFlag; no profile setting turns it on. */
    public final boolean primaryFallback = false;
    /** SELECT accepts the alternate AID when the contactless profile has alternate AID data. */
    public final boolean alternateFlag;

    public ProfileFields(ProfileDataSource source) {
        this.contactlessEnabled = source.getContactlessProfileData() != null;
        this.dsrpEnabled = source.getDsrpProfileData() != null;
        this.remoteDatabaseEnabled = source.getQrProfileData() != null;
        ContactlessPaymentData contactless = contactlessEnabled ? source.getContactlessProfileData().contactlessPaymentData : null;
        this.primaryFlag = contactless != null && contactless.getAid() != null;
        this.alternateFlag = contactless != null && contactless.getAlternateContactlessPaymentData() != null;
    }
}
