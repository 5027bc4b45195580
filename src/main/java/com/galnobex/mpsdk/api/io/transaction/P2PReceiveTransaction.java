/*
 * Models a received person-to-person payment by adding the sender to the shared P2P fields, and
 * supports both Android Parcel transfer and Java serialization. On the Parcel path the parent
 * writes its fields first and the sender follows as a nested Parcelable. Inside that sender, the
 * payment brand is written as a serialized object.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import payment.provider.PaymentProvider;

import java.io.Serializable;

public class P2PReceiveTransaction extends P2PTransaction implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes streams written with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -9161507250625542378L;

    /**
     * May be null; writeParcelable and readParcelable carry the null through.
     */
    private Sender sender;

    public P2PReceiveTransaction() {
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        return "P2PReceiveTransaction{" +
                super.toString() +
                ", sender=" + sender +
                '}';
    }

    /**
     * Immutable sender identified by phone number, display name and payment brand. It is
     * Serializable as well so it can travel inside a serialized transaction.
     */
    public static class Sender implements Parcelable, Serializable {
        private final String phoneNumber;
        private final String displayName;
        private final PaymentProvider brandId;

        public Sender(String phoneNumber, String displayName, PaymentProvider brandId) {
            this.phoneNumber = phoneNumber;
            this.displayName = displayName;
            this.brandId = brandId;
        }

        @Override
        public int describeContents() {
            return 0;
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
            return "Sender{" +
                    "phoneNumber='" + phoneNumber + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", brandId=" + brandId +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(phoneNumber);
            parcel.writeString(displayName);
            // The brand goes through writeSerializable, so the constructor below must read it with
            // readSerializable as the third value; a null brand comes back as null.
            parcel.writeSerializable(brandId);
        }

        public Sender(Parcel in) {
            phoneNumber = in.readString();
            displayName = in.readString();
            brandId = (PaymentProvider) in.readSerializable();
        }

        public static final Creator<Sender> CREATOR = new Creator<Sender>() {
            @Override
            public Sender createFromParcel(Parcel in) {
                return new Sender(in);
            }

            @Override
            public Sender[] newArray(int size) {
                return new Sender[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(sender, i);
    }

    /**
     * The parent's fields are read first, which leaves the Parcel at the sender written by
     * writeToParcel.
     */
    public P2PReceiveTransaction(Parcel in) {
        super(in);
        sender = in.readParcelable(Sender.class.getClassLoader());
    }

    public static final Parcelable.Creator<P2PReceiveTransaction> CREATOR = new Parcelable.Creator<P2PReceiveTransaction>() {
        @Override
        public P2PReceiveTransaction createFromParcel(Parcel in) {
            return new P2PReceiveTransaction(in) {
            };
        }

        @Override
        public P2PReceiveTransaction[] newArray(int size) {
            return new P2PReceiveTransaction[size];
        }
    };

}
