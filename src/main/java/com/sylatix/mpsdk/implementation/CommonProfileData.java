package com.sylatix.mpsdk.implementation;

import app.cvm.CardType2;
import app.cvm.FundingType;

/**
 * The card data every payment channel shares, read from the provider's digitized card; account and
 * product type come from the provider's mapping defaults.
 */
public final class CommonProfileData {

    public final byte[] cardCountryCode;
    public final byte[] pan;
    public final CardType2 accountType;
    public final FundingType productType;
    public final boolean transactionIdRequired;

    public CommonProfileData(CardProfileDataProvider provider) {
        this.cardCountryCode = provider.digitizedCard.getCardCountryCode();
        this.pan = provider.digitizedCard.getPan();
        this.accountType = provider.mappingDefaults.getAccountType();
        this.productType = provider.mappingDefaults.getProductType();
        this.transactionIdRequired = provider.digitizedCard.isTransactionIdRequired();
    }
}
