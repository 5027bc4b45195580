/*
 * Declares the hook that injects dependencies into a CategoryTrxsActivity instance.
 */
package com.galnobex.ui.expenses.category_trxs;

public interface CategoryTrxsActivity_GeneratedInjector {
  void injectCategoryTrxsActivity(CategoryTrxsActivity categoryTrxsActivity);
}
