/*
 * Exposes a version-2 JSON card profile as a DigitizedCard, reading identity fields from
 * mchipCardProfile.commonData and handing the contactless and DSRP sections to their own adapters.
 * Those two sections are optional: each getter returns null when its section is absent and
 * otherwise builds a new wrapper on every call. Wallet settings come from an anonymous WalletData
 * that reads the profile when its methods run, mapping strings to SDK enums with fixed fallbacks.
 */
package card.profile.adapter;

import com.sylatix.mpsdk.card.profile.v2.ContactlessPaymentDataV2Json;
import com.sylatix.mpsdk.card.profile.v2.DigitizedCardProfileV2Json;
import com.sylatix.mpsdk.card.profile.v2.DsrpDataV2Json;
import com.sylatix.mpsdk.componentinterface.CardAccountType;
import com.sylatix.mpsdk.componentinterface.CardProductType;
import com.sylatix.mpsdk.componentinterface.CardholderValidator;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.WalletData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

public final class DigitizedCardImpl implements DigitizedCard {

    /**
     * Single source for every getter; mchipCardProfile and commonData must be non-null for the
     * byte getters to work.
     */
    public final DigitizedCardProfileV2Json profile;

    public DigitizedCardImpl(DigitizedCardProfileV2Json profile) {
        this.profile = profile;
    }

    @Override
    public byte[] getCardCountryCode() {
        return ByteArray.of(profile.mchipCardProfile.commonData.cardCountryCode).getBytes();
    }

    @Override
    public ContactlessPaymentData getContactlessPaymentData() {
        ContactlessPaymentDataV2Json data = profile.mchipCardProfile.contactlessPaymentData;
        // The whole profile is passed along with the section because ContactlessPaymentDataImpl
        // reads records, track data and key components through profile. Here both references point
        // at the same section.
        return data == null ? null : new ContactlessPaymentDataImpl(data, profile);
    }

    @Override
    public byte[] getDigitizedCardId() {
        return ByteArray.of(profile.mchipCardProfile.commonData.digitizedCardId).getBytes();
    }

    @Override
    public DsrpData getDsrpData() {
        DsrpDataV2Json data = profile.mchipCardProfile.dsrpData;
        return data == null ? null : new DsrpDataImpl(data);
    }

    @Override
    public byte[] getPan() {
        return ByteArray.of(profile.mchipCardProfile.commonData.pan).getBytes();
    }

    @Override
    public ProfileVersion getVersion() {
        return profile.getProfileVersion();
    }

    @Override
    public WalletData getWalletData() {
        // A new view is built on each call and holds no values of its own, so later changes to the
        // profile's fields show through it.
        return new WalletData() {
            @Override
            public CardAccountType getAccountType() {
                // Null, "UNKNOWN" and any unmatched string all map to UNKNOWN. Only an exact
                // "CREDIT" or "DEBIT" gives a specific type.
                String fiveP = profile.mchipCardProfile.commonData.accountType;
                if (fiveP == null) return CardAccountType.UNKNOWN;
                switch (fiveP) {
                    case "CREDIT":
                        return CardAccountType.CREDIT;
                    case "DEBIT":
                        return CardAccountType.DEBIT;
                    case "UNKNOWN":
                        return CardAccountType.UNKNOWN;
                    default:
                        return CardAccountType.UNKNOWN;
                }
            }

            @Override
            public int getCvmResetTimeout() {
                // Fixed value, not read from the profile; getDualTapResetTimeout returns the same
                // 30.
                return 30;
            }

            @Override
            public int getDualTapResetTimeout() {
                return 30;
            }

            @Override
            public CardholderValidator getCardholderValidator() {
                // Read from walletRelatedData, not commonData. Null, or any value other than
                // "LOCALLY_VERIFIED_CDCVM", gives MOBILE_PIN.
                String fiveP = profile.walletRelatedData.cardholderValidator;
                if (fiveP == null) return CardholderValidator.MOBILE_PIN;
                switch (fiveP) {
                    case "MOBILE_PIN":
                        return CardholderValidator.MOBILE_PIN;
                    case "LOCALLY_VERIFIED_CDCVM":
                        return CardholderValidator.LOCALLY_VERIFIED_CDCVM;
                    default:
                        return CardholderValidator.MOBILE_PIN;
                }
            }

            @Override
            public CardProductType getProductType() {
                // As with account type, only exact matches such as "PREPAID" give a specific
                // product; null or "Prepaid" gives UNKNOWN.
                String fiveP = profile.mchipCardProfile.commonData.productType;
                if (fiveP == null) return CardProductType.UNKNOWN;
                switch (fiveP) {
                    case "DEBIT":
                        return CardProductType.DEBIT;
                    case "COMMERCIAL":
                        return CardProductType.COMMERCIAL;
                    case "CREDIT":
                        return CardProductType.CREDIT;
                    case "PREPAID":
                        return CardProductType.PREPAID;
                    case "UNKNOWN":
                        return CardProductType.UNKNOWN;
                    default:
                        return CardProductType.UNKNOWN;
                }
            }
        };
    }

    @Override
    public boolean isTransactionIdRequired() {
        return profile.mchipCardProfile.commonData.isTransactionIdRequired;
    }
}
