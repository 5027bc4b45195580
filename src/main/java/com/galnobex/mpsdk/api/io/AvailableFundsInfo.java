/*
 * Holds the result of a funds check: the transaction amount, wallet balance, shortfall and
 * suggested top-up, each as DualCurrencyMoney, plus a sufficiency flag. The four amounts are
 * assigned only in the constructor, while the flag is set afterwards.
 */
package com.galnobex.mpsdk.api.io;

public final class AvailableFundsInfo {
    private DualCurrencyMoney insufficientFunds;
    private DualCurrencyMoney suggestedTopUpFunds;
    private DualCurrencyMoney transaction;
    private DualCurrencyMoney walletBalance;
    /**
     * This is not a constructor argument, so it reads false until setHasSufficientFunds is called.
     */
    private boolean hasSufficientFunds;

    public AvailableFundsInfo(DualCurrencyMoney transaction, DualCurrencyMoney walletBalance, DualCurrencyMoney insufficientFunds, DualCurrencyMoney suggestedTopUpFunds) {
        this.transaction = transaction;
        this.walletBalance = walletBalance;
        this.insufficientFunds = insufficientFunds;
        this.suggestedTopUpFunds = suggestedTopUpFunds;
    }

    public DualCurrencyMoney getInsufficientFunds() {
        return this.insufficientFunds;
    }

    public DualCurrencyMoney getTransaction() {
        return this.transaction;
    }

    public DualCurrencyMoney getWalletBalance() {
        return this.walletBalance;
    }

    public void setHasSufficientFunds(boolean hasSufficientFunds) {
        this.hasSufficientFunds = hasSufficientFunds;
    }

    public boolean hasSufficientFunds() {
        return this.hasSufficientFunds;
    }

    public DualCurrencyMoney getSuggestedTopUpFunds() {
        return this.suggestedTopUpFunds;
    }

    /**
     * Includes every amount and the flag, so each DualCurrencyMoney prints its converted amount as
     * well.
     */
    public String toString() {
        return "AvailableFundsInfo{transaction=" + this.transaction + ", walletBalance=" + this.walletBalance + ", insufficientFunds=" + this.insufficientFunds + ", suggestedTopUpFunds=" + this.suggestedTopUpFunds + ", hasSufficientFunds=" + this.hasSufficientFunds + '}';
    }
}
