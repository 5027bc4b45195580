/*
 * Keeps the contactless no-CVM limit twice: as the raw string bound from JSON, and as Money set
 * afterwards by KyCInfoDeserializer, which is what the getter returns.
 */
package com.galnobex.mpsdk.api.io.kyc;

import com.galnobex.domain.money.Money;

public final class ContactlessLimits {
	String noCVMRequiredLimit;
	private Money noCVMRequiredLimitDm;

	public Money getNoCVMRequiredLimit() {
		return noCVMRequiredLimitDm;
	}

	public void setNoCVMRequiredLimit(final Money noCVMRequiredLimitDm) {
		this.noCVMRequiredLimitDm = noCVMRequiredLimitDm;
	}
}
