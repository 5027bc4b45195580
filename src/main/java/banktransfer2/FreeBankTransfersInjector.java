package banktransfer2;

import com.galnobex.freemium.upgrade_to_paid_prompt.free_bank_transfers_prompt.ui.FreeBankTransfersPromptActivity;

/** Injects the Hilt dependencies of a {@link FreeBankTransfersPromptActivity}. */
public interface FreeBankTransfersInjector {
    /**
     * Called at most once per activity, from ActivityContextListener, guarded by its injected
     * flag.
     */
    void injectActivity(FreeBankTransfersPromptActivity activity);
}
