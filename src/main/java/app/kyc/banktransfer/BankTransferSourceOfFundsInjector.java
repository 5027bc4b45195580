package app.kyc.banktransfer;

import com.galnobex.bank_transfer.source_of_funds.info.ui.BankTransferSelectSourceOfFundsInfoFragment;

/**
 * CydeToBase casts its generated component to this type to inject its fragment.
 */
public interface BankTransferSourceOfFundsInjector {
    void injectFragment(
            BankTransferSelectSourceOfFundsInfoFragment bankTransferSelectSourceOfFundsInfoFragment);
}
