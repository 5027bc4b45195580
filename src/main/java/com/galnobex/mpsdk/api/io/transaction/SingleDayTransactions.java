/*
 * Groups wallet transactions under one calendar date. The date's ISO-8601 text serves as the
 * group's id.
 */
package com.galnobex.mpsdk.api.io.transaction;

import com.google.gson.annotations.JsonAdapter;
import com.galnobex.mpsdk.pasapi.legacy.LocalDateAdapter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class SingleDayTransactions {

    /**
     * Read from and written to JSON through LocalDateAdapter rather than Gson's default handling
     * of LocalDate.
     */
    @JsonAdapter(LocalDateAdapter.class)
    protected LocalDate date;

    private List<WalletTransaction> transactions;

    /**
     * Starts with an empty, growable list, so addTransaction works at once.
     */
    public SingleDayTransactions(LocalDate date) {
        this.date = date;
        this.transactions = new ArrayList<>();
    }

    public SingleDayTransactions(SingleDayTransactions copy) {
        this.date = copy.date;
        // Shares the source's list instead of copying it, so a transaction added through either
        // object shows up in both.
        this.transactions = copy.transactions;
    }

    /**
     * Leaves date and transactions null, so addTransaction and getId throw until those fields are
     * filled.
     */
    public SingleDayTransactions() {
    }

    public void addTransaction(WalletTransaction transaction) {
        transactions.add(transaction);
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * LocalDate.toString gives the yyyy-MM-dd form, which makes one id per distinct date.
     */
    public String getId() {
        return date.toString();
    }

    public List<WalletTransaction> getTransactions() {
        return transactions;
    }

    @Override
    public String toString() {
        return "SingleDayTransactions{" +
                "date=" + date +
                ", transactions=" + transactions +
                '}';
    }
}
