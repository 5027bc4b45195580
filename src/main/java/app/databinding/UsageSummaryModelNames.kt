/*
 * Read-only extension properties that forward to UsageSummaryContract members without transforming
 * them. Each getter returns the contract's own LiveData instance.
 */
package app.databinding

import androidx.lifecycle.LiveData
import usage.UsageSummaryContract

// The dashboard card's state under the names the usage summary binding reads (each member once).
internal val UsageSummaryContract.dotIcon: LiveData<Int> get() = firstProgressDotDrawable
internal val UsageSummaryContract.secondDotIcon: LiveData<Int> get() = secondProgressDotDrawable
internal val UsageSummaryContract.progressPercent: LiveData<Int> get() = progress
/**
 * The new names differ from their sources, as here and at enabled below, so trace a value by the
 * right-hand member.
 */
internal val UsageSummaryContract.indicatorColor: LiveData<Int> get() = alphaProgress
internal val UsageSummaryContract.secondaryText: LiveData<String> get() = buttonText
internal val UsageSummaryContract.errorMessage: LiveData<String> get() = errorText
internal val UsageSummaryContract.buttonVisible: LiveData<Boolean> get() = buttonTextVisible
internal val UsageSummaryContract.loading: LiveData<Boolean> get() = progressBarVisible
internal val UsageSummaryContract.enabled: LiveData<Boolean> get() = loadingViewTextVisible
