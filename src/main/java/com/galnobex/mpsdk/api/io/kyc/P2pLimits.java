/*
 * Holds the p2p floor and no-CVM limits in two forms: raw strings bound from JSON and Money values
 * built from them. The getters read only the Money fields, which stay null until the Money setters
 * run. The String setters never update them.
 */
package com.galnobex.mpsdk.api.io.kyc;

import com.galnobex.domain.money.Money;

public final class P2pLimits {
	String floorLimit;
	Money floorLimitDm;

	String noCVMRequiredLimit;
	Money noCVMRequiredLimitDm;

	public Money getFloorLimit() {
		return floorLimitDm;
	}

	public Money getNoCVMRequiredLimit() {
		return noCVMRequiredLimitDm;
	}

	public void setFloorLimit(final String floorLimit) {
		this.floorLimit = floorLimit;
	}

	public void setNoCVMRequiredLimit(final String noCVMRequiredLimit) {
		this.noCVMRequiredLimit = noCVMRequiredLimit;
	}

	public void setFloorLimit(final Money floorLimit) {
		this.floorLimitDm = floorLimit;
	}

	public void setNoCVMRequiredLimit(final Money noCVMRequiredLimit) {
		this.noCVMRequiredLimitDm = noCVMRequiredLimit;
	}
}
