/*
 * Presents one digitized card to the wallet: its identity, profile version, account and product
 * types and state. It also gives the settings that may differ by payment context, such as the
 * CD-CVM model and the host UMD configuration. Remote (DSRP) and QR code payments run through
 * methods that take a context and return an outcome with a result code. For contactless payment it
 * offers only stopContactlessTransaction. Credentials, PINs, the transaction log and per-card
 * wallet data are managed through it too.
 */
package com.sylatix.mpsdk.componentinterface;

import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.database.TransactionLog;
import com.sylatix.mpsdk.componentinterface.database.WalletData;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import java.util.Iterator;

public interface Card {
    String changePin(PinDataProvider newPinProvider);
    void clearTransactionCache();
    void deleteTransactionCredentials();
    CardAccountType getAccountType();
    String getCardId();
    CardState getCardState();
    CardholderValidator getCardholderValidator();
    CardCvmModel getCdCvmModel(PaymentContext paymentContext);
    int getCvmResetTimeout();
    String getDigitizedCardId();
    String getDisplayablePanDigits();
    int getDualTapResetTimeout();
    CardUmdConfig getHostUmdConfig(PaymentContext paymentContext);
    int getNumberOfAvailableCredentials();
    String getPaymentAccountReferenceNumber();
    CardProductType getProductType();
    Iterator<String> getSupportedAids();
    Iterator<TransactionLog> getTransactionLog();
    ProfileVersion getVersion();
    WalletData getWalletDataForCard();
    boolean isContactlessSupported();
    boolean isDsrpSupported();
    boolean isExpired();
    boolean isOnDeviceCvmSupported();
    boolean isQrcPaymentSupported();
    DsrpTransactionOutcome processDsrpTransaction(DsrpTransactionContext dsrpTransactionContext);
    QrcTransactionOutcome processQrcTransaction(QrcTransactionContext qrcTransactionContext);
    String replenishCredentials();
    void saveWalletDataForCard(WalletData walletData);
    String setPin(PinDataProvider newPinProvider);
    void stopContactlessTransaction();
}
