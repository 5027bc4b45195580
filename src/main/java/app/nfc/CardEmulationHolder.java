/*
 * Keeps a CardEmulation reference in a final field set once by the constructor.
 */
package app.nfc;

import android.nfc.cardemulation.CardEmulation;

public final class CardEmulationHolder {
    public final CardEmulation cardEmulation;

    public CardEmulationHolder(final CardEmulation cardEmulation) {
        this.cardEmulation = cardEmulation;
    }
}
