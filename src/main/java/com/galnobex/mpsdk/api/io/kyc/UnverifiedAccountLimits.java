/*
 * Keeps the unverified account's remaining and cumulative load limits as raw JSON strings and as
 * Money values filled later. The getters read only the Money fields, so calling only a String
 * setter leaves a getter returning null and KycInfo falling back to its 500 default.
 */
package com.galnobex.mpsdk.api.io.kyc;

import com.galnobex.domain.money.Money;

public final class UnverifiedAccountLimits {
	String remainingLoadLimit;
	Money remainingLoadLimitDm;

	String cumulativeLoadLimit;
	Money cumulativeLoadLimitDm;

	public Money getCumulativeLoadLimit() {
		return cumulativeLoadLimitDm;
	}

	public Money getRemainingLoadLimit() {
		return remainingLoadLimitDm;
	}

	public void setCumulativeLoadLimit(final String cumulativeLoadLimit) {
		this.cumulativeLoadLimit = cumulativeLoadLimit;
	}

	public void setRemainingLoadLimit(final String remainingLoadLimit) {
		this.remainingLoadLimit = remainingLoadLimit;
	}

	public void setCumulativeLoadLimit(final Money cumulativeLoadLimit) {
		this.cumulativeLoadLimitDm = cumulativeLoadLimit;
	}

	public void setRemainingLoadLimit(final Money remainingLoadLimit) {
		this.remainingLoadLimitDm = remainingLoadLimit;
	}
}
