/*
 * Wraps a single string value for JSON mapping through flexjson.
 */
package com.sylatix.upgrade.profile;

import flexjson.JSON;

public final class CardholderValidators {

	/**
	 * Fixes the JSON key as cardholderValidators even if the field is renamed.
	 */
	@JSON(name = "cardholderValidators")
	private String cardholderValidators;

	public final String getCardholderValidators() {
		return this.cardholderValidators;
	}

	public final void setCardholderValidators(final String cardholderValidators) {
		this.cardholderValidators = cardholderValidators;
	}

}
