/*
 * Wraps a digitized card and forwards every call to it. The one change is in the contactless
 * payment data, where the ICC private key CRT components are replaced by the local DEK encrypted
 * data given to the constructor. getContactlessPaymentData builds a new anonymous view on each
 * call. Each getter of that view fetches the wrapped card's contactless data again, so it always
 * reflects what the wrapped card currently returns.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.AlternateContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.componentinterface.TrackConstructionData;
import com.sylatix.mpsdk.componentinterface.WalletData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;

import java.util.List;

/**
 * A wrapper for {@link DigitizedCard} to provide encrypted keys to
 * {@link ContactlessPaymentData} using the {@link LocalDekEncryptedData}.
 */
public final class LocalDekDigitizedCard implements DigitizedCard {

    /**
     * The digitized card.
     */
    public final DigitizedCard card;

    /**
     * The Local DEK encrypted data.
     */
    public final LocalDekEncryptedData localDekEncryptedData;

    /**
     * Instantiates a new LocalDekDigitizedCard.
     *
     * @param card                  The digitized card.
     * @param localDekEncryptedData the local dek encrypted data.
     */
    public LocalDekDigitizedCard(
            final DigitizedCard card, final LocalDekEncryptedData localDekEncryptedData) {
        // The wrapped card is only read through lazily. Nothing is copied here.
        this.card = card;
        // This data is returned in place of the wrapped card's own ICC private key components.
        this.localDekEncryptedData = localDekEncryptedData;
    }

    @Override
    public byte[] getCardCountryCode() {
        return card.getCardCountryCode();
    }

    @Override
    public ContactlessPaymentData getContactlessPaymentData() {
        // The view is never null, even when the wrapped card has no contactless data. A caller's
        // null check therefore cannot detect that case, and the view's forwarding getters then
        // throw a NullPointerException when called.
        return new ContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                // Every forwarding getter calls card.getContactlessPaymentData() again rather than
                // caching it.
                return card.getContactlessPaymentData().getAid();
            }

            @Override
            public int getCdol1RelatedDataLength() {
                return card.getContactlessPaymentData().getCdol1RelatedDataLength();
            }

            @Override
            public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
                return card.getContactlessPaymentData().getAlternateContactlessPaymentData();
            }

            @Override
            public byte[] getCiacDecline() {
                return card.getContactlessPaymentData().getCiacDecline();
            }

            @Override
            public byte[] getCiacDeclineOnPpms() {
                return card.getContactlessPaymentData().getCiacDeclineOnPpms();
            }

            @Override
            public CardCvmModel getCvmModel() {
                return card.getContactlessPaymentData().getCvmModel();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return card.getContactlessPaymentData().getCvrMaskAnd();
            }

            @Override
            public byte[] getGpoResponse() {
                return card.getContactlessPaymentData().getGpoResponse();
            }

            @Override
            public LocalDekEncryptedData getIccPrivateKeyCrtComponents() {
                // This is the only member of the view that does not delegate; it returns the
                // stored local DEK data.
                return localDekEncryptedData;
            }

            @Override
            public byte[] getIssuerApplicationData() {
                return card.getContactlessPaymentData().getIssuerApplicationData();
            }

            @Override
            public byte[] getPaymentFci() {
                return card.getContactlessPaymentData().getPaymentFci();
            }

            @Override
            public byte[] getPinIvCvc3Track2() {
                return card.getContactlessPaymentData().getPinIvCvc3Track2();
            }

            @Override
            public byte[] getPpseFci() {
                return card.getContactlessPaymentData().getPpseFci();
            }

            @Override
            public List<Records> getRecords() {
                return card.getContactlessPaymentData().getRecords();
            }

            @Override
            public TrackConstructionData getTrack1ConstructionData() {
                return card.getContactlessPaymentData().getTrack1ConstructionData();
            }

            @Override
            public TrackConstructionData getTrack2ConstructionData() {
                return card.getContactlessPaymentData().getTrack2ConstructionData();
            }

            @Override
            public CardUmdConfig getUmdGeneration() {
                return card.getContactlessPaymentData().getUmdGeneration();
            }

            @Override
            public boolean isTransitSupported() {
                // Profile data providers read this flag for non-V1 cards, so the wrapped card's
                // value decides transit support.
                return card.getContactlessPaymentData().isTransitSupported();
            }

            @Override
            public boolean isUsAipMaskingSupported() {
                return card.getContactlessPaymentData().isUsAipMaskingSupported();
            }
        };
    }

    @Override
    public byte[] getDigitizedCardId() {
        return card.getDigitizedCardId();
    }

    @Override
    public DsrpData getDsrpData() {
        // DSRP data is passed through unchanged. No key substitution is done for it.
        return card.getDsrpData();
    }

    @Override
    public byte[] getPan() {
        return card.getPan();
    }

    @Override
    public ProfileVersion getVersion() {
        // The wrapped card's version is forwarded, so version checks, such as the V1 branch in
        // profile building, behave as they would for the wrapped card.
        return card.getVersion();
    }

    @Override
    public WalletData getWalletData() {
        return card.getWalletData();
    }

    @Override
    public boolean isTransactionIdRequired() {
        return card.isTransactionIdRequired();
    }

}
