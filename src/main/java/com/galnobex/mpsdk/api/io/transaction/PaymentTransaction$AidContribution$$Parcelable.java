/*
 * Parcelable wrapper that flattens an aid contribution (a campaign string plus a Money amount) and
 * rebuilds it, tracking instances by index in a PlaceholderList. write puts the identity and, for
 * a new instance, the campaign and then the amount. It hands the same list to the Money writer, so
 * both types share one index space. read mirrors this and passes its list to the Money reader.
 * writeToParcel and the creator each start from a fresh list.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnobex.domain.money.Money;
import com.galnobex.domain.money.Money$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import parcel.ParcelHolder;
import parcel.PlaceholderList;

public class PaymentTransaction$AidContribution$$Parcelable implements Parcelable, ParcelHolder<PaymentTransaction.AidContribution> {
    private PaymentTransaction.AidContribution aidContribution;

    public PaymentTransaction$AidContribution$$Parcelable(PaymentTransaction.AidContribution aidContribution) {
        this.aidContribution = aidContribution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(aidContribution, parcel, flags, new PlaceholderList());
    }

    public static void write(PaymentTransaction.AidContribution aidContribution, Parcel parcel, int flags, PlaceholderList placeholders) {
        // CHECKSTYLE:OFF
        // An instance that was already written is stored only as its index
        int identity = placeholders.indexOf(aidContribution);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The index from add goes ahead of the fields, so the reader can register the
            // contribution under it before reading the amount.
            parcel.writeInt(placeholders.add(aidContribution));
            parcel.writeString(aidContribution.getCampaign());
            // The Money writer receives the same list, so its instances are tracked in the same
            // index space as the contribution.
            Money$$Parcelable.write(aidContribution.getAmount(), parcel, flags, placeholders);
        }
        // CHECKSTYLE:ON
    }

    @Override
    public PaymentTransaction.AidContribution getParcel() {
        return aidContribution;
    }

    public static final Parcelable.Creator<PaymentTransaction$AidContribution$$Parcelable> CREATOR = new Parcelable.Creator<PaymentTransaction$AidContribution$$Parcelable>() {
        @Override
        public PaymentTransaction$AidContribution$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentTransaction$AidContribution$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public PaymentTransaction$AidContribution$$Parcelable[] newArray(int size) {
            return new PaymentTransaction$AidContribution$$Parcelable[size];
        }
    };

    public static PaymentTransaction.AidContribution read(Parcel parcel, PlaceholderList placeholders) {
        // CHECKSTYLE:OFF
        int identity = parcel.readInt();
        if (placeholders.hasIndex(identity)) {
            // A placeholder at this index means the instance is still being built
            if (placeholders.isPlaceholder(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PaymentTransaction.AidContribution) placeholders.get(identity);
            }
        } else {
            // The slot is reserved before the amount is read. If the Money data refers back to
            // this contribution while it is being built, the placeholder check reports a loop.
            int index = placeholders.addPlaceholder();
            String campaign;
            campaign = parcel.readString();
            Money amount;
            // Must come after the campaign to match the write order.
            amount = Money$$Parcelable.read(parcel, placeholders);
            PaymentTransaction.AidContribution aidContribution = new PaymentTransaction.AidContribution(campaign, amount);
            // Replaces the placeholder so later references to this identity return the finished
            // instance.
            placeholders.set(index, aidContribution);
            placeholders.set(identity, aidContribution);
            return aidContribution;
        }
        // CHECKSTYLE:ON
    }
}
