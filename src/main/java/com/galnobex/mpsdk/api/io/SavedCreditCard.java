/*
 * Mutable record of a saved card, delivered through AddCardListener.onAddedCard, holding a token,
 * alias, names, the number as a String, the expiry and the brand. With no constructor that takes
 * arguments, every field starts null and is filled through setters, and no value is checked.
 */
package com.galnobex.mpsdk.api.io;

public class SavedCreditCard {
    private String alias;
    /**
     * Held as a String, unlike the byte array CreditCard2 uses, and toString prints it as stored.
     */
    private String cardNumber;
    private String cardToken;
    private String cardholderNames;
    private Integer expirationMonth;
    private Integer expirationYear;
    /**
     * The brand stays null until setType is called, so readers must handle a missing type.
     */
    private CardBrand type;

    public String getCardToken() {
        return this.cardToken;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getCardholderNames() {
        return this.cardholderNames;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    /**
     * An Integer, so an unset expiry returns null rather than 0, and unboxing it throws.
     */
    public Integer getExpirationMonth() {
        return this.expirationMonth;
    }

    public Integer getExpirationYear() {
        return this.expirationYear;
    }

    public CardBrand getType() {
        return this.type;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardholderNames(String cardholderNames) {
        this.cardholderNames = cardholderNames;
    }

    public void setType(CardBrand type) {
        this.type = type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    /**
     * Lists every field, with the token and number as they are stored.
     */
    public String toString() {
        return "SavedCreditCard{cardToken='" + this.cardToken + "', alias='" + this.alias + "', cardholderNames='" + this.cardholderNames + "', cardNumber='" + this.cardNumber + "', expirationMonth=" + this.expirationMonth + ", expirationYear=" + this.expirationYear + ", type=" + this.type + '}';
    }
}
