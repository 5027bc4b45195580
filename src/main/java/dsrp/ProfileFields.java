package dsrp;

import profiledata.ProfileDataSource;

/**
 * Which payment channels the card profile carries: a channel is enabled when the source has its
 * profile data. The QRC flag is cleared when its data cannot be built.
 */
public final class ProfileFields {

    public final boolean contactlessEnabled;
    public final boolean dsrpEnabled;
    public boolean remoteDatabaseEnabled;

    public ProfileFields(ProfileDataSource source) {
        this.contactlessEnabled = source.getContactlessProfileData() != null;
        this.dsrpEnabled = source.getDsrpProfileData() != null;
        this.remoteDatabaseEnabled = source.getQrProfileData() != null;
    }
}
