/*
 * Read and write view of the signed-in user's session: wallet currency, wallet state, account
 * state and sign-in mode. It uses two different CardStatus types, so the SDK one is written fully
 * qualified.
 */
package app.wallet;

import app.status.CardStatus;

import com.galnobex.mpsdk.api.io.AuthMode;

import currency.Currency2;

public interface UserSessionState {

    Currency2 getWalletCurrency();

    com.galnobex.mpsdk.api.io.CardStatus getWalletState();

    void setWalletState(com.galnobex.mpsdk.api.io.CardStatus walletState);

    /** Whether the payment card in the app (the digital wallet) is activated. */
    default boolean isDigitalWalletActive() {
        // The comparison uses ==, so a null wallet state simply yields false.
        return getWalletState() == com.galnobex.mpsdk.api.io.CardStatus.ACTIVATED;
    }

    boolean isSignedIn();

    boolean isLoggedUser();

    boolean isAwaitingActivation();

    CardStatus getUserAccountState();

    void setUserAccountState(CardStatus userAccountState);

    AuthMode getSignInMode();
}
