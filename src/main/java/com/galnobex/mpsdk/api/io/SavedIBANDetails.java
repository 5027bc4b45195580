/*
 * BankAccountDetails2 with a UUID id added for an IBAN record that has been stored.
 */
package com.galnobex.mpsdk.api.io;

import java.util.UUID;

public class SavedIBANDetails extends BankAccountDetails2 {
    private UUID id;

    @Override // com.galnobex.mpsdk.api.io.BankAccountDetails2
    public String toString() {
        // Puts the id before the parent's text with no separator, giving
        // SavedIBANDetails{id=...IBANDetails{...}}.
        return "SavedIBANDetails{id=" + this.id + super.toString() + '}';
    }

    public SavedIBANDetails(UUID id, String iban, String alias, String bankName, String ibanToken, IbanStatus status) {
        super(iban, alias, bankName, ibanToken, status);
        this.id = id;
    }

    public UUID getId() {
        return this.id;
    }
}
