/*
 * Declares the hook that injects dependencies into an ExpensesActivity instance.
 */
package com.galnobex.ui.expenses;

public interface ExpensesActivity_GeneratedInjector {
  void injectExpensesActivity(ExpensesActivity expensesActivity);
}
