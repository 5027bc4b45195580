/*
 * Adapts a DsrpTransactionContext to DsrpInput by reading the context again on every getter call;
 * nothing is cached, so a change to the context shows in the next call. Where the context gives
 * null for an optional value (country code, merchant id, date), the getter returns null too.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.utils.MChipDate;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionContext;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.util.Calendar;

import api.DsrpInput;
import app.cvm.ucafVersion;

/**
 * The wallet's DSRP transaction context as the engine's DSRP input, encoded the way the QRC input
 * (QrcTransactionData) encodes its values: numbers as their hex digits, the date as an MChipDate.
 */
public final class MPSdkDsrpInputData implements DsrpInput {

    private final DsrpTransactionContext context;

    public MPSdkDsrpInputData(DsrpTransactionContext context) {
        this.context = context;
    }

    @Override
    public byte[] getAmount() {
        // Long.toHexString gives lowercase digits with no padding, e.g. 1000 gives "3e8"; a
        // negative amount would give sixteen digits in two's complement.
        return ByteArray.of(Long.toHexString(context.getTransactionAmount())).getBytes();
    }

    @Override
    public byte[] getCountryCode() {
        Integer countryCode = context.getOptionalCountryCode();
        // Same hex-text form as the amount, e.g. 840 gives "348".
        return countryCode == null ? null : ByteArray.of(Integer.toString(countryCode, 16)).getBytes();
    }

    @Override
    public ucafVersion getCryptogramType() {
        // Mapped by enum constant name; valueOf throws IllegalArgumentException if ucafVersion has
        // no constant of that name.
        return ucafVersion.valueOf(context.getCryptogramType().name());
    }

    @Override
    public byte[] getCurrencyCode() {
        return ByteArray.of(Integer.toString(context.getCurrencyCode(), 16)).getBytes();
    }

    @Override
    public byte[] getMerchantId() {
        String merchantId = context.getMerchantId();
        // String.getBytes uses the platform's default charset.
        return merchantId == null ? null : merchantId.getBytes();
    }

    @Override
    public byte[] getTransactionDate() {
        if (context.getOptionalTransactionDate() == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(context.getOptionalTransactionDate());
        // Calendar.MONTH counts from zero, hence the +1: a date in March gives month 3.
        MChipDate date = new MChipDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return ByteArray.of(date.toHexString()).getBytes();
    }

    @Override
    public Byte getTransactionType() {
        return context.getOptionalTransactionType();
    }

    /** Four bytes, high byte first. */
    @Override
    public byte[] getUnpredictableNumber() {
        // The mask keeps only the low 32 bits as a non-negative long, so %08x always yields
        // exactly eight digits, e.g. -1 gives "ffffffff" and 26 gives "0000001a".
        return ByteArray.of(String.format("%08x", context.getUnpredictableNumber() & 0xFFFFFFFFL)).getBytes();
    }
}
