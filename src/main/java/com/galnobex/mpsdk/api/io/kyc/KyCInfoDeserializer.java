/*
 * Gson deserializer that builds KycInfo from a JSON object holding a required "currency" code.
 * Each optional section (unverifiedAccount, contactless, p2p, cashOutToIBAN) is bound into its
 * limits class by the context. The string amounts are then turned into Money in that currency
 * through the Money-typed setters. A missing section leaves its KycInfo field null, and KycInfo's
 * getters then fall back to defaults.
 */
package com.galnobex.mpsdk.api.io.kyc;

import currency.Currency2;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.galnobex.domain.money.Money;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class KyCInfoDeserializer implements JsonDeserializer<KycInfo> {
    @Override
    public KycInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Read first because every Money conversion below needs it; if "currency" is absent, get()
        // returns null and the getAsString call fails with NullPointerException.
        final Currency2 currency = Currency2.valueOf(json.getAsJsonObject().get("currency").getAsString());

        final KycInfo kycInfo = new KycInfo();
        kycInfo.setCurrency(currency);
        UnverifiedAccountLimits unverifiedAccount;
        if (json.getAsJsonObject().has("unverifiedAccount")) {
            final JsonElement unverifiedAccountJson = json.getAsJsonObject().get("unverifiedAccount");
            unverifiedAccount = context.deserialize(unverifiedAccountJson, UnverifiedAccountLimits.class);
            // new BigDecimal needs the bound string to be present and numeric: if the section
            // lacks the key, the field is null and the constructor throws NullPointerException.
            // Example: "250.00" with currency RON becomes Money.from(250.00, RON).
            unverifiedAccount.setRemainingLoadLimit(Money.from(new BigDecimal(unverifiedAccount.remainingLoadLimit), currency));
            unverifiedAccount.setCumulativeLoadLimit(Money.from(new BigDecimal(unverifiedAccount.cumulativeLoadLimit), currency));
            kycInfo.setUnverifiedAccount(unverifiedAccount);
        }
        if (json.getAsJsonObject().has("contactless")) {
            final JsonElement contactlessJson = json.getAsJsonObject().get("contactless");
            ContactlessLimits contactlessLimits = context.deserialize(contactlessJson, ContactlessLimits.class);
            contactlessLimits.setNoCVMRequiredLimit(
                    Money.from(new BigDecimal(contactlessLimits.noCVMRequiredLimit), currency)
            );
            kycInfo.setContactless(contactlessLimits);
        }
        if (json.getAsJsonObject().has("p2p")) {
            final JsonElement p2pJson = json.getAsJsonObject().get("p2p");
            P2pLimits p2pLimits = context.deserialize(p2pJson, P2pLimits.class);
            p2pLimits.setFloorLimit(
                    Money.from(new BigDecimal(p2pLimits.floorLimit), currency)
            );
            p2pLimits.setNoCVMRequiredLimit(
                    Money.from(new BigDecimal(p2pLimits.noCVMRequiredLimit), currency)
            );
            kycInfo.setP2p(p2pLimits);
        }
        if (json.getAsJsonObject().has("cashOutToIBAN")) {
            final JsonElement cashOutToIBANJson = json.getAsJsonObject().get("cashOutToIBAN");
            IbanCashOutLimits cashOutToIBAN = context.deserialize(cashOutToIBANJson, IbanCashOutLimits.class);
            // Assigned straight to the public field; min and max stay strings with no currency
            // applied.
            kycInfo.cashOutToIBAN = cashOutToIBAN;
        }

        return kycInfo;
    }
}
