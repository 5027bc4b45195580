/*
 * Immutable IBAN account record holding the number, alias, bank name, token and verification
 * status, all set once in the constructor. SavedIBANDetails extends it with an id.
 */
package com.galnobex.mpsdk.api.io;

public class BankAccountDetails2 {
    private final String alias;
    private final String bankName;
    private final String iban;
    private final String ibanToken;
    private final IbanStatus status;

    /**
     * The argument order is iban, alias, bankName, ibanToken, status, which differs from the field
     * declaration order, so positional callers must follow this one.
     */
    public BankAccountDetails2(String iban, String alias, String bankName, String ibanToken, IbanStatus status) {
        this.iban = iban;
        this.alias = alias;
        this.bankName = bankName;
        this.ibanToken = ibanToken;
        this.status = status;
    }

    public String getIban() {
        return this.iban;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getIbanToken() {
        return this.ibanToken;
    }

    public IbanStatus getStatus() {
        return this.status;
    }

    /**
     * Returns the same value as getIban, because both accessors read the one field.
     */
    public String getIBAN() {
        return getIban();
    }

    /**
     * Labels the output IBANDetails, and SavedIBANDetails wraps this text inside its own.
     */
    public String toString() {
        return "IBANDetails{iban='" + this.iban + "', alias='" + this.alias + "', bankName='" + this.bankName + "', ibanToken='" + this.ibanToken + "', status='" + this.status + "'}";
    }
}
