/*
 * The presenter fills, clears, locks and resets the form's inputs through this contract. It also
 * switches loading, progress, error and retry states, and reads back the hint, subtitle, card
 * holder and entered value.
 */
package app.ui.result;

import app.payment.DaldaLixView;
import expiry.ExpiryDate;

/** The card form of the add-card screen, as its presenter drives it. */
public interface FormView extends DaldaLixView {
    void bindPresenter(ExpiryDate expDate);
    void clearInput();
    void setCardLogosVisible(boolean visible);
    void disableInput();
    void resetForm();
    void showToast(String cardHolder);
    void showList();
    void showKeyboard();
    void showPicker();
    void showEmpty();
    CharSequence getHint();
    void showTitle(String title);
    CharSequence getSubtitle();
    void showFooter();
    boolean isEditable();
    void hideHeader();
    CharSequence getCardHolder();
    void showRetry();
    void setLoading(boolean loading);
    void showProgress();
    void hideError();
    void hideProgress();
    String getValue();
    ExpiryDate getPresenter2();
}
