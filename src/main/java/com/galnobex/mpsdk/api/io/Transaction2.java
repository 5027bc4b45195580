/*
 * Serializable transaction value (key, amount, description, status) that outside code can create
 * only through the nested Builder. The builder takes the key in its constructor and the other
 * fields through chained with-methods. build() makes an instance with the private constructor and
 * copies each field in through private static setters, so callers see only getters. Any field
 * never set on the builder stays null in the result.
 */
package com.galnobex.mpsdk.api.io;

import com.galnobex.domain.money.Money;
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2;

import java.io.Serializable;

public final class Transaction2 implements Serializable {

	private static final long serialVersionUID = -5000291944182302242L;

	private String mTransactionKey;
	private Money mAmount;
	private String mDescription;
	private TransactionStatus2 mStatus;

	/**
	 * Private, so outside code must go through Builder.
	 */
	private Transaction2() {
	}

	public Money getAmount() {
		return mAmount;
	}

	public String getDescription() {
		return mDescription;
	}

	public TransactionStatus2 getStatus() {
		return mStatus;
	}

	public String getTransactionKey() {
		return mTransactionKey;
	}

	/**
	 * Used only by Builder.build() to fill a fresh instance; being private, they keep Transaction2
	 * read-only outside the class.
	 */
	private static void setAmount(final Transaction2 transaction, final Money amount) {
		transaction.mAmount = amount;
	}

	private static void setDescription(final Transaction2 transaction, final String description) {
		transaction.mDescription = description;
	}

	private static void setStatus(final Transaction2 transaction, final TransactionStatus2 status) {
		transaction.mStatus = status;
	}

	private static void setTransactionKey(final Transaction2 transaction, final String transactionKey) {
		transaction.mTransactionKey = transactionKey;
	}

	public static final class Builder {
		private String mTransactionKey;
		private Money mAmount;
		private String mDescription;
		private TransactionStatus2 mStatus;

		public Builder(final String transactionKey) {
			mTransactionKey = transactionKey;
		}

		/**
		 * Each call returns a new instance, so later with-calls never alter one already built; the
		 * Money and status objects are shared by reference.
		 */
		public Transaction2 build() {
			final Transaction2 transaction = new Transaction2();
			setTransactionKey(transaction, mTransactionKey);
			setAmount(transaction, mAmount);
			setDescription(transaction, mDescription);
			setStatus(transaction, mStatus);

			return transaction;
		}

		public Builder withAmount(final Money amount) {
			mAmount = amount;

			return this;
		}

		public Builder withDescription(final String description) {
			mDescription = description;

			return this;
		}

		public Builder withStatus(final TransactionStatus2 status) {
			mStatus = status;

			return this;
		}
	}
}
