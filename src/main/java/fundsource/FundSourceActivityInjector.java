package fundsource;

/** Injector of its screen; the app components implement it. */
public interface FundSourceActivityInjector {
    void injectBankTransferSourceOfFundsActivity(com.galnobex.bank_transfer.source_of_funds.BankTransferSourceOfFundsActivity activity);
}
