/*
 * Contract that the sell fragment base casts its generated component to before it injects.
 */
package app.trade.ui;

public interface SellCryptoEntryPoint {
    void inject();
}
