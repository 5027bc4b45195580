/*
 * Labels the kind of field each IbanFormatPart factory stands for.
 */
package iban;

public enum IbanElementType {
    bank_code,
    branch_code,
    account_number,
    national_check_digit,
    account_type,
    owner_account_number,
    identification_number;
}
