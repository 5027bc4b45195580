/*
 * Gathers optional QR code payment parameters through a Builder and exposes them as a
 * QrcTransactionContext. Every field is a boxed type that stays null until its setter runs. build
 * performs no checks, so a context from an untouched Builder reports null for every value. The
 * returned context reads the Builder's single QrcTransaction on each call, so later setter calls
 * change what it reports.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import com.sylatix.mpsdk.componentinterface.QrcTransactionContext;
import com.sylatix.mpsdk.walletusabilitylayer.model.Model;

import java.util.Date;

/**
 * Instances of this class model QR code transaction context parameters.
 */
public class QrcTransaction extends Model<DsrpTransaction> {

    public static class Builder {
        /**
         * @return Transaction context parameters
         */
        public QrcTransactionContext build() {
            // Calling build twice returns two contexts over the same object.
            return getQrcTransactionContext(qrcTransaction);
        }
        public Builder usingOptionalCountryCode(Integer countryCode) {
            qrcTransaction.mCountryCode = countryCode;
            return this;
        }
        public Builder usingOptionalCurrencyCode(Integer currencyCode) {
            qrcTransaction.mOptionalCurrencyCode = currencyCode;
            return this;
        }
        public Builder usingOptionalEpochTimeInSeconds(Long epochTimeInSeconds) {
            qrcTransaction.mOptionalEpochTimeInSeconds = epochTimeInSeconds;
            return this;
        }
        public Builder usingOptionalTransactionAmount(Long transactionAmount) {
            qrcTransaction.mOptionalTransactionAmount = transactionAmount;
            return this;
        }
        public Builder usingOptionalTransactionDate(Date transactionDate) {
            qrcTransaction.mTransactionDate = transactionDate;
            return this;
        }
        /**
         * Created once per Builder and never replaced.
         */
        QrcTransaction qrcTransaction = new QrcTransaction();
    }

    @Override
    public String toString() {
        // Returns fixed text that includes no field values.
        return "QrcTransaction";
    }

    private static QrcTransactionContext getQrcTransactionContext(final QrcTransaction qrcTransaction) {
        return new QrcTransactionContext() {
            @Override
            public Long getOptionalAmount() {
                return qrcTransaction.mOptionalTransactionAmount;
            }

            @Override
            public Integer getOptionalCountryCode() {
                return qrcTransaction.mCountryCode;
            }

            @Override
            public Integer getOptionalCurrencyCode() {
                return qrcTransaction.mOptionalCurrencyCode;
            }

            @Override
            public Long getOptionalEpochTimeInSeconds() {
                return qrcTransaction.mOptionalEpochTimeInSeconds;
            }

            @Override
            public Date getOptionalTransactionDate() {
                return qrcTransaction.mTransactionDate;
            }
        };
    }

    private Integer mCountryCode;
    private Integer mOptionalCurrencyCode;
    private Long mOptionalEpochTimeInSeconds;
    private Long mOptionalTransactionAmount;
    private Date mTransactionDate;

    /**
     * Private so that instances are made only by the Builder.
     */
    private QrcTransaction() {
    }

}
