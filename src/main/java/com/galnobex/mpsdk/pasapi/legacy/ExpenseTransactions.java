package com.galnobex.mpsdk.pasapi.legacy;

import com.galnobex.mpsdk.api.io.transaction.WalletTransaction;

import java.util.List;

/**
 * A category's transactions for one week or month (stats/{year}/week|month/{n}/{category}).
 */
public class ExpenseTransactions {
    private List<WalletTransaction> transactions;

    public List<WalletTransaction> getTransactions() {
        return this.transactions;
    }
}
