package fragments;

import com.galnobex.bank_transfer.source_of_funds.select.ui.BankTransferSourceOfFundsFragment;

/**
 * Injects the dependencies of a {@link BankTransferSourceOfFundsFragment}.
 */
public interface SourceOfFundsInjector {
    /**
     * InjectableFragment calls this at most once per instance, on first attach.
     */
    void injectFragment(BankTransferSourceOfFundsFragment fragment);
}
