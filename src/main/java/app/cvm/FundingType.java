/*
 * Five plain constants ending with UNKNOWN, carrying no fields.
 */
package app.cvm;

public enum FundingType {
    CREDIT,

    DEBIT,

    COMMERCIAL,

    PREPAID,

    UNKNOWN,
}
