/*
 * Holds raw card details for a card being added: the number and CVC as byte arrays, the cardholder
 * names, an alias and a two-digit expiry. Instances come only from Builder.build, which validates
 * the inputs and copies the number and CVC into new arrays. The builder then swaps its own
 * references for empty arrays. clear runs CryptoUtils.wipe on both arrays and resets the other
 * fields, and the static assign and Of methods give the builder access to the private fields.
 */
package com.galnobex.mpsdk.api.io;

import app.crypto.CryptoUtils;
import app.support2.LottieAndCacheHelper;

import java.util.Arrays;

public final class CreditCard2 {
    private String alias;
    private byte[] cardNumber;
    private String cardholderNames;
    private byte[] cvc;
    private Integer expirationMonth;
    private Integer expirationYear;

    /**
     * Static accessors that Builder.build uses to fill a new card's private fields; they do no
     * checks and no copying.
     */
    public static byte[] cvcOf(CreditCard2 card) {
        return card.cvc;
    }

    public static void assignAlias(CreditCard2 card, String value) {
        card.alias = value;
    }

    public static void assignCardholderNames(CreditCard2 card, String value) {
        card.cardholderNames = value;
    }

    public static void assignCardNumber(CreditCard2 card, byte[] value) {
        card.cardNumber = value;
    }

    public static void assignExpirationMonth(CreditCard2 card, Integer value) {
        card.expirationMonth = value;
    }

    public static void assignExpirationYear(CreditCard2 card, Integer value) {
        card.expirationYear = value;
    }

    public static byte[] cardNumberOf(CreditCard2 card) {
        return card.cardNumber;
    }

    public static void assignCvc(CreditCard2 card, byte[] value) {
        card.cvc = value;
    }

    /**
     * Private, so every instance must pass through Builder.build's checks.
     */
    private CreditCard2() {
    }

    /**
     * The arrays being wiped are this card's own copies made in build, so the caller's original
     * input is not touched. Afterwards the byte getters return null, the expiry reads -1, and the
     * names and alias read empty.
     */
    public void clear() {
        CryptoUtils.wipe(this.cardNumber);
        CryptoUtils.wipe(this.cvc);
        this.cardNumber = null;
        this.cvc = null;
        this.expirationYear = -1;
        this.expirationMonth = -1;
        this.cardholderNames = "";
        this.alias = "";
    }

    /**
     * Returns the live array, not a copy, so a caller's changes show up in this card.
     */
    public byte[] getCVC2() {
        return this.cvc;
    }

    public byte[] getCardNumber() {
        return this.cardNumber;
    }

    public String getCardholderNames() {
        return this.cardholderNames;
    }

    public Integer getExpirationMonth() {
        return this.expirationMonth;
    }

    public Integer getExpirationYear() {
        return this.expirationYear;
    }

    public String getAlias() {
        return this.alias;
    }

    /**
     * Fixed asterisks stand in for the number and CVC, so neither value's bytes are printed, while
     * the names, alias and expiry appear as stored.
     */
    public String toString() {
        return "CreditCard{cardholderNames='" + this.cardholderNames + "', alias='" + this.alias + "', cardNumber=****" + ", expirationMonth=" + this.expirationMonth + ", expirationYear=" + this.expirationYear + ", cvc=***" + '}';
    }

    /**
     * Collects the fields in any order; nothing is checked until build.
     */
    public static final class Builder {
        private String alias;
        private byte[] cardNumber;
        private String cardholderNames;
        private byte[] cvc;
        private Integer expirationMonth;
        private Integer expirationYear;

        public Builder withAlias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * Keeps the caller's array reference, and build copies it later.
         */
        public Builder withCardNumber(byte[] cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder withCardholderNames(String cardholderNames) {
            this.cardholderNames = cardholderNames;
            return this;
        }

        public Builder withCvc(byte[] cvc) {
            this.cvc = cvc;
            return this;
        }

        public Builder withExpirationMonth(Integer expirationMonth) {
            this.expirationMonth = expirationMonth;
            return this;
        }

        public Builder withExpirationYear(Integer expirationYear) {
            this.expirationYear = expirationYear;
            return this;
        }

        /**
         * Runs its checks in a fixed order, and the first failure throws
         * InvalidCreditCardException. It checks that the number is present, the month is present
         * and from 1 to 12, the names are not blank, the year is present and from 0 to 99, and the
         * CVC is non-empty. An empty number array passes, but an empty CVC does not. For example,
         * month 13 throws before the names are checked.
         */
        public CreditCard2 build() {
            byte[] cardNumber = this.cardNumber;
            if (cardNumber == null) {
                throw new InvalidCreditCardException("cardNUmber is required");
            }
            Integer expirationMonth = this.expirationMonth;
            if (expirationMonth == null) {
                throw new InvalidCreditCardException("expirationMonth is required");
            }
            if (expirationMonth.intValue() < 1 || this.expirationMonth.intValue() > 12) {
                throw new InvalidCreditCardException("expirationMonth should be between 1 and 12");
            }
            if (LottieAndCacheHelper.isNullOrBlank(this.cardholderNames)) {
                throw new InvalidCreditCardException("cardHolderNames cannot be blank");
            }
            Integer expirationYear = this.expirationYear;
            if (expirationYear == null) {
                throw new InvalidCreditCardException("expirationYear is required");
            }
            // The year has two digits: 27 passes, while 2027 fails with the range message.
            if (expirationYear.intValue() < 0 || this.expirationYear.intValue() > 99) {
                throw new InvalidCreditCardException("expirationYear should be between 0 and 99");
            }
            byte[] cvc = this.cvc;
            if (cvc == null || cvc.length == 0) {
                throw new InvalidCreditCardException("cvc is required");
            }
            CreditCard2 creditCard = new CreditCard2();
            CreditCard2.assignCardholderNames(creditCard, this.cardholderNames);
            // New arrays sized to the inputs keep the card from sharing storage with the builder
            // or the caller.
            CreditCard2.assignCardNumber(creditCard, new byte[cardNumber.length]);
            System.arraycopy(cardNumber, 0, CreditCard2.cardNumberOf(creditCard), 0, cardNumber.length);
            // The builder drops its reference once the bytes are copied, and the caller's array is
            // left as it was. Calling build again without a new withCvc fails at the cvc check,
            // because the CVC is then an empty array.
            this.cardNumber = new byte[0];
            CreditCard2.assignExpirationMonth(creditCard, this.expirationMonth);
            CreditCard2.assignExpirationYear(creditCard, this.expirationYear);
            CreditCard2.assignAlias(creditCard, this.alias);
            CreditCard2.assignCvc(creditCard, new byte[this.cvc.length]);
            System.arraycopy(this.cvc, 0, CreditCard2.cvcOf(creditCard), 0, this.cvc.length);
            this.cvc = new byte[0];
            return creditCard;
        }
    }
}
