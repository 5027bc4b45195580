/*
 * Abstract base for person-to-person wallet transactions. It adds no fields, so its Parcel form is
 * exactly the parent's, and its toString lists the shared fields for subclasses to embed in their
 * own output.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class P2PTransaction extends WalletTransaction {


    @Override
    public String toString() {
        return "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", timestamp=" + timestamp +
                ", operationType=" + operationType +
                ", type=" + type +
                ", amount=" + amount +
                ", status=" + status +
                ", description='" + description + '\'';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public P2PTransaction(Parcel in) {
        super(in);
    }

    public P2PTransaction() {
        super();
    }


    /**
     * Creates an anonymous subclass because the class is abstract; the result carries only the
     * shared fields.
     */
    public static final Parcelable.Creator<P2PTransaction> CREATOR = new Parcelable.Creator<P2PTransaction>() {
        @Override
        public P2PTransaction createFromParcel(Parcel in) {
            return new P2PTransaction(in) {
            };
        }

        @Override
        public P2PTransaction[] newArray(int size) {
            return new P2PTransaction[size];
        }
    };
}
