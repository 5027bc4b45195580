/*
 * Presents a parsed V1 JSON digitized card profile as the SDK's DigitizedCard. The country code
 * and card id come from string fields through ByteArray.of. Contactless and remote payment data
 * are wrapped in their adapters only when their section exists, otherwise null is returned. The
 * PAN is derived from the card id's first 19 characters. Wallet data is an anonymous object that
 * reads timeouts from the business logic module and returns fixed enum values otherwise.
 */
package cardprofile.adapter;

import com.sylatix.mpsdk.card.profile.v1.ContactlessPaymentDataV1Json;
import com.sylatix.mpsdk.card.profile.v1.DigitizedCardProfileV1Json;
import com.sylatix.mpsdk.card.profile.v1.RemotePaymentDataV1Json;
import com.sylatix.mpsdk.componentinterface.CardAccountType;
import com.sylatix.mpsdk.componentinterface.CardProductType;
import com.sylatix.mpsdk.componentinterface.CardholderValidator;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.WalletData;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

public final class DigitizedCardAdapter implements DigitizedCard {

    public final DigitizedCardProfileV1Json profile;

    public DigitizedCardAdapter(final DigitizedCardProfileV1Json profile) {
        this.profile = profile;
    }

    /**
     * Walks three nested objects, so a missing mppLiteModule or risk-management section throws
     * NullPointerException.
     */
    @Override public byte[] getCardCountryCode() {
        return
                ByteArray.of(this.profile.mppLiteModule
                                     .cardRiskManagementData
                                     .crmCountryCode)
                        .getBytes();
    }

    @Override public ContactlessPaymentData getContactlessPaymentData() {
        final ContactlessPaymentDataV1Json contactlessPaymentData =
                this.profile.mppLiteModule
                            .contactlessPaymentData;
        // A missing section yields null instead of an adapter wrapping null, so adapter getters
        // can assume their data is present.
        return contactlessPaymentData == null ? null :
                new ContactlessPaymentDataAdapter(contactlessPaymentData);
    }

    @Override public byte[] getDigitizedCardId() {
        return
                ByteArray.of(this.profile.digitizedCardId)
                        .getBytes();
    }

    @Override public DsrpData getDsrpData() {
        final RemotePaymentDataV1Json remotePaymentData = this.profile.mppLiteModule
                                                                      .remotePaymentData;
        return remotePaymentData == null ? null : new DsrpDataAdapter(remotePaymentData);
    }

    @Override public byte[] getPan() {
        final String dcid = this.profile.digitizedCardId;
        // The card id must be at least 19 characters, or substring throws. replaceAll strips every
        // uppercase F in that prefix, not only trailing ones. For example, "1234567890123FFFFFF"
        // becomes "1234567890123".
        String pan = dcid.substring(0, 19)
                         .replaceAll("F", "");

        // Pad an odd-length PAN with "F" to a whole number of bytes
        if (pan.length() % 2 != 0) {
            // Continuing the example, 13 digits become "1234567890123F", which converts to 7
            // bytes. An even length such as 16 digits is left as is and gives 8 bytes.
            pan += "F";
        }

        return Utils.fromHexStringToByteArray(pan);
    }

    @Override public ProfileVersion getVersion() {
        return this.profile.getProfileVersion();
    }

    @Override public WalletData getWalletData() {
        // A new object on each call. Its timeout getters read the profile when they are called,
        // not when getWalletData ran.
        return new WalletData() {
            @Override public CardAccountType getAccountType() {
                return CardAccountType.UNKNOWN;
            }

            @Override public CardholderValidator getCardholderValidator() {
                return CardholderValidator.MOBILE_PIN;
            }

            @Override public int getCvmResetTimeout() {
                return profile.businessLogicModule
                              .cvmResetTimeout;
            }

            @Override public int getDualTapResetTimeout() {
                return profile.businessLogicModule
                              .dualTapResetTimeout;
            }

            @Override public CardProductType getProductType() {
                return CardProductType.UNKNOWN;
            }
        };
    }

    /**
     * A fixed true that never consults the profile.
     */
    @Override public boolean isTransactionIdRequired() {
        return true;
    }
}
