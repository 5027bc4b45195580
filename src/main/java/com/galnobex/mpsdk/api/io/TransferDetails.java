/*
 * Holds a transfer request: recipient contact, amount, description and the recipient's payment
 * provider. All four are final, set once in the constructor without checks (null is accepted), and
 * read back through getters.
 */
package com.galnobex.mpsdk.api.io;

import com.galnobex.domain.money.Money;
import payment.provider.PaymentProvider;

public final class TransferDetails {
	private final Contact mRecipient;
	private final Money mAmount;
	private final String mDescription;
	private final PaymentProvider recipientBrand;

	public TransferDetails(final Contact recipient, final Money amount, final String description, final PaymentProvider recipientBrand) {
		mRecipient = recipient;
		mAmount = amount;
		mDescription = description;
		this.recipientBrand = recipientBrand;
	}

	public Money getAmount() {
		return mAmount;
	}

	public String getDescription() {
		return mDescription;
	}

	public Contact getRecipient() {
		return mRecipient;
	}

	public PaymentProvider getRecipientBrand() {
		return recipientBrand;
	}
}
