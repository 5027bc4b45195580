/*
 * KYC limits for one currency, filled by KyCInfoDeserializer or by the setters. The Money getters
 * for p2p and unverified-account limits return the parsed value when its section and Money field
 * are both non-null. Otherwise they return a fixed default amount in currencyCode, so missing JSON
 * sections still give usable limits.
 */
package com.galnobex.mpsdk.api.io.kyc;

import currency.Currency2;
import com.galnobex.domain.money.Money;

import java.math.BigDecimal;

public final class KycInfo {
    public Currency2 currencyCode;
    public UnverifiedAccountLimits unverifiedAccount;
    private ContactlessLimits contactless;
    public P2pLimits p2p;
    public IbanCashOutLimits cashOutToIBAN;

    public ContactlessLimits getContactless() {
        return contactless;
    }

    public Currency2 getCurrency() {
        return currencyCode;
    }

    /**
     * Default floor is 2.0 for RON and 1.0 for any other currency, including a null currencyCode,
     * which compares unequal to RON.
     */
    public Money getP2PFloorLimit() {
        return p2p != null && p2p.getFloorLimit() != null ?
                p2p.getFloorLimit() :
                Money.from(BigDecimal.valueOf(currencyCode != Currency2.RON ? 1.0 : 2.0), currencyCode);
    }

    /**
     * Default is 25 in currencyCode for every currency.
     */
    public Money getP2PNoCVMRequiredLimit() {
        return p2p != null && p2p.getNoCVMRequiredLimit() != null ?
                p2p.getNoCVMRequiredLimit() :
                Money.from(BigDecimal.valueOf(25L), currencyCode);
    }

    public P2pLimits getP2p() {
        return p2p;
    }

    /**
     * The two unverified-account getters default to 500 each on their own, so a section with only
     * one parsed Money gets the default for the other.
     */
    public Money getUnverifiedCumulativeLoadLimit() {
        return unverifiedAccount != null && unverifiedAccount.getCumulativeLoadLimit() != null ?
                unverifiedAccount.getCumulativeLoadLimit() :
                Money.from(new BigDecimal(500), getCurrency());
    }

    public Money getUnverifiedRemainingLimit() {
        return unverifiedAccount != null && unverifiedAccount.getRemainingLoadLimit() != null ?
                unverifiedAccount.getRemainingLoadLimit() :
                Money.from(new BigDecimal(500), getCurrency());
    }

    public void setContactless(final ContactlessLimits contactless) {
        this.contactless = contactless;
    }

    public void setCurrency(final String currency) {
        currencyCode = Currency2.valueOf(currency);
    }

    public void setCurrency(final Currency2 codeCurrency) {
        currencyCode = codeCurrency;
    }

    public void setP2p(final P2pLimits p2p) {
        this.p2p = p2p;
    }

    public void setUnverifiedAccount(final UnverifiedAccountLimits unverifiedAccount) {
        this.unverifiedAccount = unverifiedAccount;
    }
}
