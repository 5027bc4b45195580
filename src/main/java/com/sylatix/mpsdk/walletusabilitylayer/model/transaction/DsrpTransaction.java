/*
 * Collects remote (DSRP) payment parameters through a Builder and hands them out as a
 * DsrpTransactionContext. The Builder owns one private DsrpTransaction, and each setter writes one
 * field of it and returns the Builder for chaining. build checks the required fields and then
 * wraps that same object in an anonymous context. The context reads the fields on every call
 * instead of copying them, so setters called on the Builder after build change what an earlier
 * context reports.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import com.sylatix.mpsdk.componentinterface.DsrpTransactionContext;
import com.sylatix.mpsdk.componentinterface.RemoteCryptogramType;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalRemoteTransactionException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.model.Model;

import java.text.DateFormat;
import java.util.Date;

/**
 * Instances of this class model remote payment transaction context parameters.
 */
public final class DsrpTransaction extends Model<DsrpTransaction> {

    public static class Builder {
        public DsrpTransactionContext build() {
            // Amount, currency code and unpredictable number count as missing when 0, and the
            // cryptogram type counts as missing when null. For example, an amount of 0 throws
            // IllegalRemoteTransactionException even when every other field is set. Optional
            // fields are not checked.
            if (transaction.mTransactionAmount == 0
                        || transaction.mCurrencyCode == 0
                        || transaction.mRemoteCryptogramType == null
                        || transaction.mUnpredictableNumber == 0 ) {
                throw new IllegalRemoteTransactionException(transaction);
            } else {
                return getDsrpTransactionContext(transaction);
            }
        }
        public Builder usingOptionalCountryCode(int countryCode) {
            transaction.mCountryCode = countryCode;
            return this;
        }
        public Builder usingOptionalMerchantId(String merchantId) {
            transaction.mMerchantId = merchantId;
            return this;
        }
        public Builder usingOptionalTransactionDate(Date transactionDate) {
            transaction.mTransactionDate = transactionDate;
            return this;
        }
        public Builder usingOptionalTransactionType(byte transactionType) {
            transaction.mTransactionType = transactionType;
            return this;
        }
        public Builder withCryptogramType(RemoteCryptogramType cryptogramType) {
            transaction.mRemoteCryptogramType = cryptogramType;
            return this;
        }
        public Builder withCurrencyCode(int currencyCode) {
            transaction.mCurrencyCode = currencyCode;
            return this;
        }
        public Builder withTransactionAmount(long transactionAmount) {
            transaction.mTransactionAmount = transactionAmount;
            return this;
        }
        public Builder withUnpredictableNumber(long unpredictableNumber) {
            transaction.mUnpredictableNumber = unpredictableNumber;
            return this;
        }
        /**
         * Shared by every call on this Builder, so reusing one Builder for two builds gives two
         * contexts backed by the same object.
         */
        DsrpTransaction transaction = new DsrpTransaction();
    }

    @Override
    public String toString() {
        // The field values go only to the debug log; the returned string is always the fixed text
        // "DsrpTransaction".
        WLog.d(this,
                "DsrpTransaction {amount=" + mTransactionAmount
                        + ", currencyCode=" + mCurrencyCode
                        + ", countryCode=" + mCountryCode
                        + ", transactionType=" + mTransactionType
                        + ", cryptogramType=" + mRemoteCryptogramType
                        + ", unpredictableNumber=" + mUnpredictableNumber
                        + ", date=" + (mTransactionDate != null ? DateFormat.getInstance().format(mTransactionDate) : "null")
                        + '}');
        return "DsrpTransaction";
    }

    private static DsrpTransactionContext getDsrpTransactionContext(final DsrpTransaction transaction) {
        return new DsrpTransactionContext() {
            @Override
            public RemoteCryptogramType getCryptogramType() {
                return transaction.mRemoteCryptogramType;
            }

            @Override
            public int getCurrencyCode() {
                return transaction.mCurrencyCode;
            }

            @Override
            public String getMerchantId() {
                // Null when usingOptionalMerchantId was never called; the same holds for the
                // transaction date.
                return transaction.mMerchantId;
            }

            @Override
            public Integer getOptionalCountryCode() {
                // mCountryCode is an int boxed here, so an unset country code reports 0 rather
                // than null. The transaction type below behaves the same way.
                return transaction.mCountryCode;
            }

            @Override
            public Date getOptionalTransactionDate() {
                return transaction.mTransactionDate;
            }

            @Override
            public Byte getOptionalTransactionType() {
                return transaction.mTransactionType;
            }

            @Override
            public long getTransactionAmount() {
                return transaction.mTransactionAmount;
            }

            @Override
            public long getUnpredictableNumber() {
                return transaction.mUnpredictableNumber;
            }
        };
    }

    private int mCountryCode;
    private int mCurrencyCode;
    private String mMerchantId;
    private RemoteCryptogramType mRemoteCryptogramType;
    private long mTransactionAmount;
    private Date mTransactionDate;
    private byte mTransactionType;
    private long mUnpredictableNumber;

    /**
     * Private so that instances come only from the Builder.
     */
    private DsrpTransaction() {
    }

}
