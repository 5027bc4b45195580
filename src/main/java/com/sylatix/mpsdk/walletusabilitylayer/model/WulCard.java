/*
 * Wraps a component-interface Card for wallet display, or stands in for a card still being
 * digitized when no Card exists yet. The no-argument constructor marks the wrapper as being
 * digitized and gives it a masked PAN. Most accessors check for a Card and return a default (null,
 * CardState.UNKNOWN, 0 or false) when there is none.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;

import java.io.Serializable;

/**
 * Wrapper class for cards, which may be in the act of being digitized, and thus not yet backed
 * by a valid component interface Card.
 */
public final class WulCard implements Serializable {

    public WulCard(Card card) {
        mMcbpCard = card;
        mFourDigitPan = mMcbpCard.getDisplayablePanDigits();
        mIsBeingDigitized = false;
    }

    public WulCard() {
        mFourDigitPan = "****";
        mIsBeingDigitized = true;
    }

    public String getCardId() {
        String r = null;
        if (mMcbpCard != null) {
            r = mMcbpCard.getCardId();
        }
        return r;
    }

    public CardState getCardState() {
        CardState r = CardState.UNKNOWN;
        if (mMcbpCard != null) {
            r = mMcbpCard.getCardState();
        }
        return r;
    }

    /**
     * Displayable PAN digits of the card, with any non-digit characters removed.
     * @return Display PAN
     */
    public String getDisplayablePanDigits() {
        String r;
        if (mMcbpCard != null) {
            // Only a real card's digits are filtered; for example, "**1234" becomes "1234". A
            // placeholder returns its stored "****" unchanged.
            r = mMcbpCard.getDisplayablePanDigits().replaceAll("[^\\d]", "");
        } else {
            r = mFourDigitPan;
        }
        return r;
    }

    public Card getMcbpCard() {
        return mMcbpCard;
    }

    public int getNumberOfAvailableCredentials() {
        int r = 0;
        if (mMcbpCard != null) {
            r = mMcbpCard.getNumberOfAvailableCredentials();
        }
        return r;
    }

    public boolean isBeingDigitized() {
        return mIsBeingDigitized;
    }

    public boolean isContactlessSupported() {
        boolean r = false;
        if (mMcbpCard != null) {
            r = mMcbpCard.isContactlessSupported();
        }
        return r;
    }

    /**
     * Asks the wallet card selection manager, reached through WulInstanceManager, whether this
     * card id is the default for contactless or DSRP payment. Any other context, or a missing
     * Card, gives false.
     */
    public boolean isDefaultFor(PaymentContext paymentContext) {
        boolean r = false;
        if (mMcbpCard != null) {
            if (paymentContext == PaymentContext.CONTACTLESS) {
                r = WulInstanceManager.getInstance().getWalletCardSelectionManager().isDefaultCardForContactlessPayment(mMcbpCard.getCardId());
            } else if (paymentContext == PaymentContext.DSRP) {
                r = WulInstanceManager.getInstance().getWalletCardSelectionManager().isDefaultCardForRemotePayment(mMcbpCard.getCardId());
            }
        }
        return r;
    }

    public boolean isDsrpSupported() {
        boolean r = false;
        if (mMcbpCard != null) {
            r = mMcbpCard.isDsrpSupported();
        }
        return r;
    }

    public boolean isExpired() {
        return mMcbpCard.isExpired();
    }

    public boolean isQrcPaymentSupported() {
        boolean r = false;
        if (mMcbpCard != null) {
            r = mMcbpCard.isQrcPaymentSupported();
        }
        return r;
    }

    /**
     * Set once at construction: false when wrapping a Card, true for the placeholder.
     */
    private boolean mIsBeingDigitized;
    /**
     * Holds the card's displayable digits as returned, unfiltered, or "****". It is read only when
     * no Card is wrapped.
     */
    private String mFourDigitPan;
    private Card mMcbpCard;

}
