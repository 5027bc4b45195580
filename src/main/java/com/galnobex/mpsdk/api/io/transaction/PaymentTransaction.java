/*
 * Models a payment wallet transaction that may carry an aid contribution, which is a campaign plus
 * a Money amount. On the Parcel path the parent's fields come first and the contribution follows,
 * wrapped through the Parceler library. The Parcel constructor reads them back in that order.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnobex.domain.money.Money;

import org.parceler.Parcels;

public class PaymentTransaction extends WalletTransaction {

    private AidContribution aidContribution;

    public PaymentTransaction() {
    }

    public AidContribution getAidContribution() {
        return aidContribution;
    }

    public void setAidContribution(AidContribution aidContribution) {
        this.aidContribution = aidContribution;
    }

    /**
     * Marked for Parceler, which pairs it with its $$Parcelable wrapper class; both fields are
     * final and set only through the constructor.
     */
    @org.parceler.Parcel
    public static class AidContribution {

        private final String campaign;
        private final Money amount;

        public AidContribution(String campaign, Money amount) {
            this.campaign = campaign;
            this.amount = amount;
        }

        public Money getAmount() {
            return amount;
        }

        public String getCampaign() {
            return campaign;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The contribution is wrapped into its Parceler wrapper here, and the constructor must
        // unwrap it at the same position.
        parcel.writeParcelable(Parcels.wrap(aidContribution), i);
    }

    public PaymentTransaction(Parcel in) {
        super(in);
        // Reads the wrapped contribution right after the parent's fields and unwraps it back to
        // the plain object.
        aidContribution = Parcels.unwrap(in.readParcelable(AidContribution.class.getClassLoader()));
    }

    public static final Parcelable.Creator<PaymentTransaction> CREATOR = new Parcelable.Creator<PaymentTransaction>() {
        @Override
        public PaymentTransaction createFromParcel(Parcel in) {
            return new PaymentTransaction(in);
        }

        @Override
        public PaymentTransaction[] newArray(int size) {
            return new PaymentTransaction[size];
        }
    };
}
