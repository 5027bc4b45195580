/*
 * Loads a card profile from one data source: it rejects a source with no contactless, DSRP or QR
 * data, reads the enable flags into ProfileFields, then builds only the parts whose flags are set.
 */
package dsrp;

import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;

import dol.DolEntry;
import errors.FailureReason;
import dsrp.profile.QrcProfileData;
import profiledata.ProfileDataSource;
import com.sylatix.mpsdk.implementation.CommonProfileData;

import java.util.List;

public final class ProfileHolder {

  public QrcProfileData qrcProfileData;
  public final ProfileFields profileFields;
  public DsrpProfileData signingData;
  public ProfileConfig configFlags;
  public CommonProfileData cardProfile;

  public ProfileHolder(ProfileDataSource persoSource, List<DolEntry> mDOLs, List<DolEntry> mCRMs) throws MChipProfileException {

    ProfileDataSource profileDataSourceImpl = persoSource;
    cardProfile = profileDataSourceImpl.getCommonData();
    // Throws only when all three are null; any one that is present lets construction go on.
    if(profileDataSourceImpl.getContactlessProfileData() == null && profileDataSourceImpl.getDsrpProfileData() == null && profileDataSourceImpl.getQrProfileData() == null){
      throw new MChipProfileException(FailureReason.ERROR_NULL_DATA_SUPPLIED);
    }

    // These flags decide which of the fields below get built; a part that is disabled leaves its
    // field null.
    profileFields = new ProfileFields(profileDataSourceImpl);

    if (profileFields.contactlessEnabled) {
      configFlags = new ProfileConfig(profileDataSourceImpl, profileFields, mDOLs, mCRMs);
    }

    if (profileFields.dsrpEnabled) {
      // Unlike the QR branch, a failure in DsrpProfileData is not caught and aborts the whole
      // constructor.
      signingData = new DsrpProfileData(profileDataSourceImpl);
    }

    if (profileFields.remoteDatabaseEnabled) {
      try {
        qrcProfileData = new QrcProfileData(profileDataSourceImpl);
      } catch (Exception ex) {
        // The failure is swallowed; clearing the flag tells readers that qrcProfileData is null.
        profileFields.remoteDatabaseEnabled = false;
      }
    }
  }
}
