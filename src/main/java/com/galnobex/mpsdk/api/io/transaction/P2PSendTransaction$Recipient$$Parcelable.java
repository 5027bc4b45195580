/*
 * Parcelable wrapper that flattens a recipient into a Parcel and rebuilds it. A PlaceholderList
 * tracks each instance by index, so an instance already written in the same pass is sent only as
 * its index. write puts an int identity and, for a new instance, the phone number, display name
 * and brand name. read takes the identity and either returns the known instance or reads the three
 * strings in that order and builds a new recipient. writeToParcel and the creator each start with
 * a fresh list, while the static methods accept a list shared by an enclosing writer.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import parcel.ParcelHolder;
import parcel.PlaceholderList;

import payment.provider.PaymentProvider;

public class P2PSendTransaction$Recipient$$Parcelable implements Parcelable, ParcelHolder<P2PSendTransaction.Recipient> {
    private P2PSendTransaction.Recipient recipient;

    public P2PSendTransaction$Recipient$$Parcelable(P2PSendTransaction.Recipient recipient) {
        this.recipient = recipient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(recipient, parcel, flags, new PlaceholderList());
    }

    public static void write(P2PSendTransaction.Recipient recipient, Parcel parcel, int flags, PlaceholderList placeholders) {
        // CHECKSTYLE:OFF
        // An instance that was already written is stored only as its index
        int identity = placeholders.indexOf(recipient);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The value from add is written as the identity ahead of the fields, so the reader can
            // register the instance under it. For example, a second write of the same recipient
            // through the same list puts only that index.
            parcel.writeInt(placeholders.add(recipient));
            parcel.writeString(recipient.getPhoneNumber());
            parcel.writeString(recipient.getDisplayName());
            PaymentProvider brandId = recipient.getBrandId();
            // The brand travels as its enum constant name, or null when absent, so the reader can
            // map it back with Enum.valueOf.
            parcel.writeString(brandId == null ? null : ((Enum) brandId).name());
        }
        // CHECKSTYLE:ON
    }

    @Override
    public P2PSendTransaction.Recipient getParcel() {
        return recipient;
    }

    public static final Parcelable.Creator<P2PSendTransaction$Recipient$$Parcelable> CREATOR = new Parcelable.Creator<P2PSendTransaction$Recipient$$Parcelable>() {
        @Override
        public P2PSendTransaction$Recipient$$Parcelable createFromParcel(Parcel parcel) {
            return new P2PSendTransaction$Recipient$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public P2PSendTransaction$Recipient$$Parcelable[] newArray(int size) {
            return new P2PSendTransaction$Recipient$$Parcelable[size];
        }
    };

    public static P2PSendTransaction.Recipient read(Parcel parcel, PlaceholderList placeholders) {
        // CHECKSTYLE:OFF
        int identity = parcel.readInt();
        if (placeholders.hasIndex(identity)) {
            // A placeholder at this index means the instance is still being built
            if (placeholders.isPlaceholder(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (P2PSendTransaction.Recipient) placeholders.get(identity);
            }
        } else {
            // Reserves a slot before any field is read, so a reference back to this instance
            // during reading is caught by the placeholder check instead of recursing.
            int index = placeholders.addPlaceholder();
            String phoneNumber;
            phoneNumber = parcel.readString();
            String displayName;
            displayName = parcel.readString();
            String brandName;
            brandName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the name matches no PaymentProvider
            // constant, for instance when writer and reader know different constants.
            PaymentProvider brandId = (brandName == null ? null : Enum.valueOf(PaymentProvider.class, brandName));
            P2PSendTransaction.Recipient recipient = new P2PSendTransaction.Recipient(phoneNumber, displayName, brandId);
            // Replaces the placeholder with the finished recipient, so later identities that point
            // here return this same instance.
            placeholders.set(index, recipient);
            placeholders.set(identity, recipient);
            return recipient;
        }
        // CHECKSTYLE:ON
    }
}
