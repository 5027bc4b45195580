package dsrp;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;
import com.sylatix.mpsdk.implementation.DsrpDataContainer;

import errors.FailureReason;
import profiledata.ProfileDataSource;

/**
 * Information regarding the objects from User Interface data for DSRP.
 */
public final class DsrpProfileData extends ProfileInfo {

  public final ck.BinaryNumber track2Data;
  public final ck.BinaryNumber applicationInterchangeProfile;
  public final ck.BinaryNumber panSequenceNumber;
  public final ExpirationDate expirationDate;
  public ck.BinaryNumber cvrMaskAnd, declineConditions, paymentAccountReference;
  public final ck.BinaryNumber ffPadding1, ffPadding2, ffPadding3;

  /**
   * Mandatory fields are checked in a fixed order and the first failing one decides the reason;
   * optional fields stay null when absent.
   */
  public DsrpProfileData(ProfileDataSource persoSource) throws MChipProfileException {
    super(persoSource.getCommonData());

    // Get the DSRP data container out of the profile data source.
    ProfileDataSource mockDsrpDataSourceImpl = persoSource;
    // Mandatory data comes from signature.a; b and c are copied at the end.
    DsrpDataContainer signature = mockDsrpDataSourceImpl.getDsrpProfileData();

    // Get any mandatory fields out of the DsrpData. If the mandatory data is missing,
    // throw MChipProfileException.
    if (null == signature.dsrpData.getIssuerApplicationData()) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_ISSUER_APPLICATION_DATA);
    }
    // issuerApplicationData, hostUmdConfig and cdCvmModel are inherited from ProfileInfo.
    this.issuerApplicationData = ck.BinaryNumber.of(signature.dsrpData.getIssuerApplicationData());

    // At least 18 bytes are required; longer data is accepted.
    if (issuerApplicationData.bytes.length < 18) {
      throw new MChipProfileException(FailureReason.ERROR_ISSUER_APPLICATION_DATA_TOO_SHORT);
    }
    // Only presence is checked here; ExpirationDate then requires exactly 2 or 3 bytes.
    if (null == signature.dsrpData.getExpiryDate() || signature.dsrpData.getExpiryDate().length <= 0) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_EXPIRATION_DATE);
    }
    this.expirationDate = new ExpirationDate(signature.dsrpData.getExpiryDate());

    if (null == signature.dsrpData.getTrack2EquivalentData()) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_TRACK2_EQUIVALENT_DATA);
    }
    this.track2Data = ck.BinaryNumber.of(signature.dsrpData.getTrack2EquivalentData());

    if (null == signature.dsrpData.getAip()) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_AIP);
    }
    this.applicationInterchangeProfile = ck.BinaryNumber.of(signature.dsrpData.getAip());

    if (null == signature.dsrpData.getPanSequenceNumber()) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_PAN_SEQUENCE_NUMBER);
    }
    // A first byte above 9 is reported with the same reason as a missing number.
    if ((signature.dsrpData.getPanSequenceNumber()[0] > 9)) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_PAN_SEQUENCE_NUMBER);
    }
    this.panSequenceNumber = ck.BinaryNumber.of(signature.dsrpData.getPanSequenceNumber());

    // Optional data, used only if present. No length check here.
    if (null != signature.dsrpData.getCvrMaskAnd()) {
      this.cvrMaskAnd = ck.BinaryNumber.of(signature.dsrpData.getCvrMaskAnd());
    }

    if (null != signature.dsrpData.getCiacDecline()) {
      this.declineConditions = ck.BinaryNumber.of(signature.dsrpData.getCiacDecline());
    }

    if (null != signature.dsrpData.getPar()) {
      this.paymentAccountReference = ck.BinaryNumber.of(signature.dsrpData.getPar());
    }
    // Extract other data not related to the DsrpData.
    this.hostUmdConfig = signature.hostUmdConfig;
    this.cdCvmModel = signature.cdCvmModel;

    // Each padding field holds its own instance of the same value.
    ffPadding1 = new ck.BinaryNumber("FF0000000000");
    ffPadding2 = new ck.BinaryNumber("FF0000000000");
    ffPadding3 = new ck.BinaryNumber("FF0000000000");
  }

  /**
   * Writes the fields to the debug log line by line, with card number, track 2 data and expiry
   * masked, and returns only the class name; absent optional fields log as empty text.
   */
  public String toString() {
    MChipLogger l = app.screen.LoggerProvider.getLogger();
    l.d("[CommonData=");
    l.d("[mCardCountryCode=%s", cardCountryCode.toHexString());
    l.d("mPan=%s", "****");
    l.d("mAccountType=%s", accountType);
    l.d("mProductType=%s", productType);
    l.d("isTransactionIdRequired=%s", transactionIdRequired);
    l.d("]");
    l.d("mExpirationDate=%s", "****");
    l.d("mTrack2EquivalentData=%s", "****");
    l.d("mAip=%s", applicationInterchangeProfile.toHexString());
    l.d("mPanSequenceNumber=%s", panSequenceNumber.toHexString());
    l.d("mCvrMaskAnd=%s", cvrMaskAnd != null ? cvrMaskAnd.toHexString() : "");
    l.d("mDeclineConditions=%s", declineConditions != null ? declineConditions.toHexString() : "");
    l.d("mPaymentAccountReference=%s", paymentAccountReference != null ? paymentAccountReference.toHexString() : "");
    l.d("]");
    return "DsrpProfileData";
  }
}
