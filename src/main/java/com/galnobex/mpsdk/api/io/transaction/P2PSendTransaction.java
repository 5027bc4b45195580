/*
 * Models a sent person-to-person payment with the recipient's name, contact details and a
 * recipient object, and supports Parcel transfer and Java serialization. The parent writes its
 * fields first. The contact then goes as a nested Parcelable, the name as a string, and the
 * recipient through the Parceler library's wrap and unwrap, which rely on the recipient's
 * $$Parcelable wrapper class.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnobex.mpsdk.api.io.Contact;

import org.parceler.Parcels;

import payment.provider.PaymentProvider;

import java.io.Serializable;

public class P2PSendTransaction extends P2PTransaction implements Serializable {

    /**
     * Fixed version id for Java serialization; streams written with a different value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -9160790977869517195L;
    private String recipientName;
    private Contact contactInfo;
    private Recipient recipient;

    public P2PSendTransaction() {
    }

    public Contact getContactInfo() {
        return contactInfo;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setContactInfo(Contact contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @Override
    public String toString() {
        return "P2PSendTransaction{" +
                "contactInfo=" + contactInfo +
                ", recipientName='" + recipientName + '\'' +
                '}';
    }

    /**
     * Marked for the Parceler library, which pairs it with its $$Parcelable wrapper instead of
     * having it implement Parcelable itself. Its fields are final and are set only through the
     * constructor.
     */
    @org.parceler.Parcel
    public static class Recipient implements Serializable {
        private final String phoneNumber;
        private final String displayName;
        private final PaymentProvider brandId;

        public Recipient(String phoneNumber, String displayName, PaymentProvider brandId) {
            this.phoneNumber = phoneNumber;
            this.displayName = displayName;
            this.brandId = brandId;
        }

        public PaymentProvider getBrandId() {
            return brandId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String toString() {
            return "Recipient{" +
                    "phoneNumber='" + phoneNumber + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", brandId=" + brandId +
                    '}';
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(contactInfo, i);
        parcel.writeString(recipientName);
        // The recipient is turned into its Parceler wrapper before writing, and the constructor
        // must unwrap it at this same position.
        parcel.writeParcelable(Parcels.wrap(recipient), i);
    }

    public P2PSendTransaction(Parcel in) {
        super(in);
        contactInfo = in.readParcelable(Contact.class.getClassLoader());
        recipientName = in.readString();
        // Reads contact, name and wrapped recipient in the order writeToParcel writes them, after
        // the parent's fields.
        recipient = Parcels.unwrap(in.readParcelable(Recipient.class.getClassLoader()));
    }

    public static final Parcelable.Creator<P2PSendTransaction> CREATOR = new Parcelable.Creator<P2PSendTransaction>() {
        @Override
        public P2PSendTransaction createFromParcel(Parcel in) {
            return new P2PSendTransaction(in);
        }

        @Override
        public P2PSendTransaction[] newArray(int size) {
            return new P2PSendTransaction[size];
        }
    };
}
