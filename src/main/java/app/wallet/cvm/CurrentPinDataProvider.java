/*
 * Holds an already encrypted current PIN for a policy and returns it unchanged. It supports no new
 * PIN and hands key rollover back to the owning policy's handleKeyRollover.
 */
package app.wallet.cvm;

import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

/**
 * Implementation of PinDataProvider which holds a WalletDekEncryptedData instance holding the
 * already encrypted current pin.
 */
public final class CurrentPinDataProvider implements PinDataProvider {

  public final CdCvmPolicyBase policy;
  public final WalletDekEncryptedData encryptedPin;

  public CurrentPinDataProvider(CdCvmPolicyBase cvmData, WalletDekEncryptedData encryptedPin) {
    this.policy = cvmData;
    this.encryptedPin = encryptedPin;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WalletDekEncryptedData getEncryptedCurrentPin() {
    WLog.d(this, "**** getEncryptedCurrentPin");
    return this.encryptedPin;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WalletDekEncryptedData getEncryptedNewPin() {
    // Only a current PIN is held, so asking for a new one always throws.
    throw new UnsupportedOperationException("Unsupported operation");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onKeyRollover(WalletDekEncryptedData pin) {
    // For CdCvmEnabledPolicy that method is empty, so rollover has no effect there.
    this.policy.handleKeyRollover(pin);
  }
}
