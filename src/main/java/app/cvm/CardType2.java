/*
 * Three plain constants with no fields; UNKNOWN is declared last.
 */
package app.cvm;

public enum CardType2 {
    CREDIT,
    DEBIT,
    UNKNOWN
}
