package ui.payment.view;

import app.core.mvp.MvpView;

/** The card form screen: shows the card read from NFC and hands it back. */
public interface CardFormView extends MvpView {
    /** Whether the screen is set up and can take card details. */
    boolean isReady();

    void showLoading();

    void clearFields();

    void stopNfcDispatch();

    void setSubmitEnabled(boolean enabled);

    void fillCardDetails(String cardNumber, String cardType, String expireDate, String cardHolder);
}
