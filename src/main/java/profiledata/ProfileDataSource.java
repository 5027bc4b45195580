package profiledata;

import com.sylatix.mpsdk.implementation.CommonProfileData;
import com.sylatix.mpsdk.implementation.ContactlessProfileData;
import com.sylatix.mpsdk.implementation.DsrpDataContainer;
import com.sylatix.mpsdk.implementation.QrPaymentData;

/** The card profile the MChip engine is built from: its common, contactless, DSRP and QR parts. */
public interface ProfileDataSource {
    CommonProfileData getCommonData();

    ContactlessProfileData getContactlessProfileData();

    DsrpDataContainer getDsrpProfileData();

    QrPaymentData getQrProfileData();
}
