/*
 * Card networks passed to GPayRepository.getCardStatus; Companion has no members.
 */
package app.gpay;

public enum CardNetwork {
    AMEX, DISCOVER, MASTERCARD, VISA, INTERAC, EFTPOS, MAESTRO, JCB, ELO, MIR;
    public static final CardNetwork.Companion Companion = new CardNetwork.Companion();

    public static final class Companion { }
}
