/*
 * Models a wallet transaction that came from a bank transfer and carries it across Android
 * Parcels. Each of the three nested value types (the transfer details, the sender and the
 * receiver) flattens to three strings. The outer class writes the parent's fields first and then
 * the three nested objects, and its Parcel constructor reads them back in the same order. An
 * instance made with the no-argument constructor is filled through the setters, while the nested
 * types cannot change once constructed.
 */
package com.galnobex.mpsdk.api.io.transaction;

import android.os.Parcel;
import android.os.Parcelable;

public class BankTransaction extends WalletTransaction {

    /**
     * Any of these three fields may be null; writeParcelable and readParcelable carry a null
     * through unchanged, so a missing part survives the round trip.
     */
    private Transfer bankTransfer;
    private Sender sender;
    private Receiver receiver;

    public BankTransaction() {
    }

    public Transfer getBankTransfer() {
        return bankTransfer;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public Sender getSender() {
        return sender;
    }

    public void setBankTransfer(Transfer bankTransfer) {
        this.bankTransfer = bankTransfer;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /**
     * Immutable sender of the transfer. Its strings go over the Parcel in the order name, iban,
     * bank, and writer and reader must stay in step or the values land in the wrong fields.
     */
    public static class Sender implements Parcelable {

        private final String name;
        private final String iban;
        private final String bank;

        public Sender(String name, String iban, String bank) {
            this.name = name;
            this.iban = iban;
            this.bank = bank;
        }

        @Override
        public int describeContents() {
            // No file descriptors are held, so no content flags are reported.
            return 0;
        }

        public String getBank() {
            return bank;
        }

        public String getIban() {
            return iban;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "Sender{" +
                    "name='" + name + '\'' +
                    ", iban='" + iban + '\'' +
                    ", bank='" + bank + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(iban);
            parcel.writeString(bank);
        }

        /**
         * Reads the three strings in the same order writeToParcel writes them; readString gives
         * back null wherever a null was written.
         */
        public Sender(Parcel in) {
            name = in.readString();
            iban = in.readString();
            bank = in.readString();
        }

        /**
         * readParcelable finds this creator through the class loader passed by the outer
         * constructor and uses it to rebuild senders.
         */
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

    /**
     * Immutable receiver of the transfer, written and read as accountAlias, iban, name.
     */
    public static class Receiver implements Parcelable {
        private final String accountAlias;
        private final String iban;
        private final String name;

        public Receiver(String accountAlias, String iban, String name) {
            this.accountAlias = accountAlias;
            this.iban = iban;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAccountAlias() {
            return accountAlias;
        }

        public String getIban() {
            return iban;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "Receiver{" +
                    "accountAlias='" + accountAlias + '\'' +
                    ", iban='" + iban + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(accountAlias);
            parcel.writeString(iban);
            parcel.writeString(name);
        }

        /**
         * Must read alias, iban and name in exactly the order writeToParcel writes them.
         */
        public Receiver(Parcel in) {
            accountAlias = in.readString();
            iban = in.readString();
            name = in.readString();
        }

        public static final Creator<Receiver> CREATOR = new Creator<Receiver>() {
            @Override
            public Receiver createFromParcel(Parcel in) {
                return new Receiver(in);
            }

            @Override
            public Receiver[] newArray(int size) {
                return new Receiver[size];
            }
        };
    }

    /**
     * Immutable transfer details. The date stays the string it was given, with no parsing, and the
     * values travel in the order date, detailsLine1, detailsLine2.
     */
    public static class Transfer implements Parcelable {
        private final String date;
        private final String detailsLine1;
        private final String detailsLine2;

        public Transfer(String date, String detailsLine1, String detailsLine2) {
            this.date = date;
            this.detailsLine1 = detailsLine1;
            this.detailsLine2 = detailsLine2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDate() {
            return date;
        }

        public String getDetailsLine1() {
            return detailsLine1;
        }

        public String getDetailsLine2() {
            return detailsLine2;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(date);
            parcel.writeString(detailsLine1);
            parcel.writeString(detailsLine2);
        }

        public Transfer(Parcel in) {
            date = in.readString();
            detailsLine1 = in.readString();
            detailsLine2 = in.readString();
        }

        public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
            @Override
            public Transfer createFromParcel(Parcel in) {
                return new Transfer(in);
            }

            @Override
            public Transfer[] newArray(int size) {
                return new Transfer[size];
            }
        };
    }

    /**
     * Writes the parent's fields first, then sender, transfer and receiver. This order differs
     * from the field declaration order and must match the Parcel constructor below exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(sender, i);
        parcel.writeParcelable(bankTransfer, i);
        parcel.writeParcelable(receiver, i);
    }

    /**
     * The parent reads its own fields first, which leaves the Parcel positioned at the sender.
     * Each nested class loader lets readParcelable find the matching creator.
     */
    public BankTransaction(Parcel in) {
        super(in);
        sender = in.readParcelable(Sender.class.getClassLoader());
        bankTransfer = in.readParcelable(Transfer.class.getClassLoader());
        receiver = in.readParcelable(Receiver.class.getClassLoader());
    }

    /**
     * Rebuilds bank transactions from a Parcel; newArray only allocates an array whose slots are
     * null.
     */
    public static final Parcelable.Creator<BankTransaction> CREATOR = new Parcelable.Creator<BankTransaction>() {
        @Override
        public BankTransaction createFromParcel(Parcel in) {
            return new BankTransaction(in) {
            };
        }

        @Override
        public BankTransaction[] newArray(int size) {
            return new BankTransaction[size];
        }
    };
}
