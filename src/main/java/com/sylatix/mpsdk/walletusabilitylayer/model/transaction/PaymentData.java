/*
 * Turns transaction data into an authorized amount, an other amount and a Currency, plus merchant
 * text when terminal data supplies it. One constructor decodes EMV-style fields from a
 * PaymentCardKey and TerminalInfo. It turns each byte array into a string, strips leading zeros,
 * looks up the numeric currency code in Iso4217CurrencyUtils and scales the minor-unit amount by
 * the currency's fraction digits. The other constructor does the same from a plain long amount and
 * code. Both constructors catch and log every exception, leaving unset fields null, and static
 * helpers format amounts for display.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import android.melon.com.database.core.CoreUtils;
import android.text.TextUtils;

import ck.BinaryNumber;

import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.currency.Iso4217CurrencyUtils;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.Model;

import payment.PaymentCardKey;
import payment.TerminalInfo;

import app.emv.locality.TerminalInformation;
import app.emv.locality.TransactionInformation;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances of this class model EMV amounts, currency and merchant data of a transaction.
 */
public final class PaymentData extends Model<PaymentData> {

    public PaymentData(PaymentCardKey paymentCardKey, TerminalInfo terminalInfo) {
        try {
            // Both inputs are cast to their concrete types. A ClassCastException lands in the
            // outer catch and leaves every field null.
            TransactionInformation ti = (TransactionInformation) paymentCardKey;
            String sCode = getStringFromByteArray(BinaryNumber.of(ti.currencyCode).bytes);
            String sAuthAmount = getStringFromByteArray(ti.authorizedAmount.bytes);
            String sOtherAmount = getStringFromByteArray(ti.otherAmount.bytes);
            TerminalInformation terminalInformation = (TerminalInformation) terminalInfo;
            try {
                // A null amountCode gives an empty merchant string, and the bytes are decoded with
                // the platform default charset. A null terminalInformation throws here and is
                // caught below, leaving the merchant null.
                mMerchantAndLocation = new String(terminalInformation.amountCode == null ? new byte[]{} : terminalInformation.amountCode.bytes);
            } catch (NullPointerException e) {
                // Leave merchant unavailable
            }

            sAuthAmount = stripLeadingZeros(sAuthAmount);
            sOtherAmount = stripLeadingZeros(sOtherAmount);

            WLog.d(this, "code=" + sCode + " authAmount=" + sAuthAmount + " otherAmount=" + sOtherAmount);

            // Integer.parseInt needs a decimal string; anything else throws and is logged by the
            // outer catch, leaving currency and amounts null.
            mCurrency = Iso4217CurrencyUtils.getCurrencyByCode(Integer.parseInt(sCode));
            mCurrencyExponent = mCurrency.getDefaultFractionDigits();

            mAuthorizedAmount = getBigDecimal(sAuthAmount, mCurrency, mCurrencyExponent);
            mOtherAmount = getBigDecimal(sOtherAmount, mCurrency, mCurrencyExponent);

            WLog.d(this, toString());
        } catch (Exception e) {
            WLog.e(this, "Failed to decode PaymentData", e);
        }
    }

    public PaymentData(long transAmount, int code) {
        try {
            WLog.d(this, "code=" + code + " transAmount=" + transAmount);

            mCurrency = Iso4217CurrencyUtils.getCurrencyByCode(code);
            mCurrencyExponent = mCurrency.getDefaultFractionDigits();

            // This path never sets mOtherAmount, so getOtherAmount returns null for objects built
            // here.
            mAuthorizedAmount = getBigDecimal(String.valueOf(transAmount), mCurrency, mCurrencyExponent);

            WLog.d(this, "authorizedAmount=" + mAuthorizedAmount.toPlainString());
        } catch (Exception e) {
            WLog.e(this, "Failed to decode PaymentData", e);
        }
    }

    private BigDecimal getBigDecimal(String base, Currency currency, int currencyExponent) {
        // The minor-unit string is divided by 10 to the power of the currency's fraction digits
        // and given that many decimals. For example, "001250" with 2 digits becomes 1250 / 100 =
        // 12.50, and with 0 digits it stays 1250.
        return new BigDecimal(stripLeadingZeros(base))
                .divide(new BigDecimal(Math.pow(10, currencyExponent)))
                .setScale(currency.getDefaultFractionDigits());
    }

    private static String getDisplayableAmountAndCurrency(double amount, Currency currency) {
        String currencySymbol = null;
        int decimalPlaces = 0;
        // A null currency is formatted with no symbol and 0 decimal places.
        if (currency != null) {
            currencySymbol = currency.getSymbol();
            decimalPlaces = currency.getDefaultFractionDigits();
        }
        String format = a_2.b("%.", decimalPlaces, "f");
        String amountString = String.format(Locale.ENGLISH, format, amount);
        if (currencySymbol != null) {
            return CoreUtils.concatTriple(currencySymbol, " ", amountString);
        }
        else {
            return amountString;
        }
    }

    private String getStringFromByteArray(byte [] a) {
        return com.sylatix.mpsdk.utils.bytes.ByteArray.of(a).toString();
    }

    private static String resolveNumericCode(String code) {
        String r;
        try {
            // Reduce a zero-padded code to its last three digits.
            Pattern pattern = Pattern.compile("^0+(\\d{3})$");
            Matcher matcher = pattern.matcher(code);
            if (matcher.find()) {
                r = matcher.group(1);
            } else {
                // Otherwise return as is.
                r = code;
            }
        } catch (Exception e) {
            WLog.e("PaymentData", "Failed to read iso4217 values", e);
            r = code;
        }
        return r;
    }

    private static String stripLeadingZeros(String tag) {
        // The lookahead keeps the last digit, so "00150" becomes "150" and "000" becomes "0"
        // rather than an empty string.
        return tag.replaceFirst("^0+(?=\\d)", "");
    }

    public static String parseAmount(String amount, String numericCode) {
        String r = "0.00";

        // An empty or null code returns "0.00" without parsing the amount. Otherwise the amount
        // must parse as a long, or a NumberFormatException reaches the caller.
        if (!TextUtils.isEmpty(numericCode)) {
            Currency currency = Iso4217CurrencyUtils.getCurrencyByCode(Integer.parseInt(numericCode));
            double num = Iso4217CurrencyUtils.convertAmountToDouble(Long.parseLong(amount), currency);
            r = getDisplayableAmountAndCurrency(num, currency);
        }

        return r;
    }

    public BigDecimal getAuthorizedAmount() {
        return mAuthorizedAmount;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public String getMerchantAndLocation() {
        return mMerchantAndLocation;
    }

    public BigDecimal getOtherAmount() {
        return mOtherAmount;
    }

    @Override
    public String toString() {
        // Builds the field summary only for the debug log; the returned string is always
        // "PaymentData".
        StringBuilder s = new StringBuilder();
        s.append("PaymentData {");
        s.append("amount=").append(mAuthorizedAmount);
        s.append(", otherAmount=").append(mOtherAmount);
        s.append(", currency=").append(mCurrency == null ? null : mCurrency.getCurrencyCode());
        s.append(", currencyExponent=").append(String.valueOf(mCurrencyExponent));
        s.append(", merchantAndLocation=").append(mMerchantAndLocation);
        s.append("}");
        WLog.d(this, s.toString());
        return "PaymentData";
    }

    private BigDecimal mAuthorizedAmount;
    private Currency mCurrency;
    private int mCurrencyExponent;
    private String mMerchantAndLocation;
    private BigDecimal mOtherAmount;

}
