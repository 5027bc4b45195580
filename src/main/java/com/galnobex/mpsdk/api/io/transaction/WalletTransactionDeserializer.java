/*
 * Turns a JSON array of transactions into WalletTransaction objects, choosing a model class for
 * each element from its type and rawType. deserialize walks the array and drops elements whose
 * type resolves to null. deserializeTransaction dispatches to a model class, attaches rewards and
 * then adds the rate fee to the amount. Outgoing P2P transfers are matched to a row in the local
 * SQLite contacts table by transaction key, and a contact is created and stored when none matches.
 * Reward fields are removed from each input JSON object as they are read, so the input is
 * modified.
 */
package com.galnobex.mpsdk.api.io.transaction;

import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.database.Cursor;
import android.melon.com.database.entity.rewards.RewardsEntity;
import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galnobex.domain.money.Money;
import com.galnobex.mpsdk.api.io.Contact;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import paymentdb.SqliteTransactionRepository;

public class WalletTransactionDeserializer implements JsonDeserializer<List<WalletTransaction>> {

    /**
     * Used only to create the shared SqliteTransactionRepository when none exists yet.
     */
    private final Context mAppContext;

    public WalletTransactionDeserializer(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public List<WalletTransaction> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Deserialize the array.
        List<WalletTransaction> transactions = new ArrayList<>();
        // Input that is not an array gives an empty list, never null. Each element must be a JSON
        // object, or getAsJsonObject throws.
        if (json.isJsonArray()) {
            for (JsonElement transactionJson : json.getAsJsonArray()) {
                JsonObject complexTransactionJson =
                        transactionJson.getAsJsonObject();
                WalletTransaction transaction = deserializeTransaction(context, complexTransactionJson);
                // Elements whose type resolved to null come back as null and are left out of the
                // result.
                if (transaction != null) {
                    transactions.add(transaction);
                }
            }
        }
        return transactions;
    }

    private WalletTransaction deserializeTransaction(JsonDeserializationContext context,
                                                     JsonObject transactionJson) {

        JsonElement typeJson = transactionJson.get("type");
        // A missing type element resolves to null here, which makes deserializeTransaction return
        // null.
        TransactionType2 type = context.deserialize(typeJson, TransactionType2.class);

        JsonElement rawTypeJson = transactionJson.get("rawType");
        RawTransactionType rawType = context.deserialize(rawTypeJson, RawTransactionType.class);

        WalletTransaction transaction;
        // Branches are tested in order, so the type checks win over rawType. For example,
        // P2P_TRANSFER with rawType atm still goes to the P2P path.
        if (type == null) {
            return null;
        } else if (type.equals(TransactionType2.P2P_TRANSFER)) {
            transaction = deserializeP2PTransaction(context, transactionJson);
        } else if (type.equals(TransactionType2.LOAD_VIA_BANK_ACCOUNT)
                || type.equals(TransactionType2.CASHOUT)) {
            transaction = deserializeReceiveBankTransaction(context, transactionJson);
        } else if (type.equals(TransactionType2.VIGNETTE_PAYMENT)) {
            transaction = deserializeVignetteTransaction(context, transactionJson);
        } else if (type.equals(TransactionType2.UTILITY_BILL_PAYMENT)) {
            transaction = deserializeUtilityBillTransaction(context, transactionJson);
        } else if (type.equals(TransactionType2.FEE)) {
            transaction = deserializeFeeTransaction(context, transactionJson);
        } else if ((rawType != null && rawType.equals(RawTransactionType.atm))
                || type.equals(TransactionType2.PAYMENT)
                || type.equals(TransactionType2.ATM_BALANCE_CHECK)
                || type.equals(TransactionType2.WEB_PAYMENT)) {
            transaction = deserializePaymentTransaction(context, transactionJson);
            // Gson fills fields directly, so the stored type may not yet be ATM. This stores ATM
            // in the field itself, which toString and writeToParcel read without the getType
            // mapping.
            if (transaction.getRawType() == RawTransactionType.atm)
                transaction.setType(TransactionType2.ATM);
            // Runs after the model is built, so the reward found here replaces whatever the model
            // itself read into reward.
            updateReward(transactionJson, transaction, context);
        } else {
            // Every other type uses the base class, and its reward is attached the same way.
            transaction = context.deserialize(transactionJson, WalletTransaction.class);
            updateReward(transactionJson, transaction, context);
        }

        // Add the rate fee to non-zero amounts, except for top-ups.
        try {
            // Any exception in this block, such as from a missing amount or value, is swallowed,
            // and the transaction is returned as parsed.
            Money amount = transaction.getAmount();
            BigDecimal value = amount.getValue();
            // A zero amount is returned unchanged, so no fee is added to it.
            if (value.signum() == 0) {
                return transaction;
            }
            BigDecimal rateFee = transaction.getRateFee();
            // Example: PAYMENT with value 10.00 and rateFee 0.50 becomes 10.50 in the same
            // currency. TOP_UP stays 10.00, and a null rateFee keeps the value.
            transaction.setAmount(Money.from(rateFee != null && type != TransactionType2.TOP_UP ? value.add(rateFee) : value,
                    amount.getCurrency()));
        } catch (Exception e) {
            // A missing amount leaves the transaction as parsed.
        }
        return transaction;
    }

    private WalletTransaction deserializeP2PTransaction(JsonDeserializationContext context,
                                                        JsonObject transactionJson) {
        // We need to check whether it's an IN or OUT transaction.
        JsonElement operationTypeJson = transactionJson.get("operationType");
        TransactionOperationType2 operationType = context.deserialize(operationTypeJson, TransactionOperationType2.class);
        // A missing operationType deserializes to null, so this equals call throws
        // NullPointerException, which is not caught on this path.
        if (operationType.equals(TransactionOperationType2.CREDIT)) {
            // Takes reward first and customReward only when reward is absent or null. Either one
            // is removed from the JSON before the receive model is parsed, so the model does not
            // read it.
            JsonElement className = getReward(transactionJson, "reward");
            if (className==null)  {
                className = getReward(transactionJson, "customReward");
            }
            WalletTransaction walletTransaction = context.deserialize(transactionJson, P2PReceiveTransaction.class);
            if (className != null) {
                walletTransaction.setReward(context.deserialize(className, TypeToken.get(RewardsEntity.class).getType()));
            }
            // cashback and payout are not mapped by setType, so its default branch stores REWARD
            // or PAYOUT as given.
            if (walletTransaction.getRawType() == RawTransactionType.cashback)
                walletTransaction.setType(TransactionType2.REWARD);
            if (walletTransaction.getRawType() == RawTransactionType.payout)
                walletTransaction.setType(TransactionType2.PAYOUT);
            return walletTransaction;
        } else {
            // Any direction other than CREDIT is parsed as an outgoing transfer.
            return deserializeP2PSendTransaction(context, transactionJson);
        }
    }

    private WalletTransaction deserializePaymentTransaction(JsonDeserializationContext context,
                                                            JsonObject transactionJson) {
        return context.deserialize(transactionJson, PaymentTransaction.class);
    }

    private WalletTransaction deserializeReceiveBankTransaction(JsonDeserializationContext context,
                                                                JsonObject transactionJson) {
        return context.deserialize(transactionJson, BankTransaction.class);
    }

    private UtilityBillTransaction deserializeUtilityBillTransaction(JsonDeserializationContext context,
                                                                     JsonObject transactionJson) {
        return context.deserialize(transactionJson, UtilityBillTransaction.class);
    }

    private VignetteTransaction deserializeVignetteTransaction(JsonDeserializationContext context,
                                                               JsonObject transactionJson) {
        return context.deserialize(transactionJson, VignetteTransaction.class);
    }

    private FeeTransaction deserializeFeeTransaction(JsonDeserializationContext context,
                                                     JsonObject transactionJson) {
        return context.deserialize(transactionJson, FeeTransaction.class);
    }

    private WalletTransaction deserializeP2PSendTransaction(JsonDeserializationContext context,
                                                            JsonObject transactionJson) {
        // Look for the contact in the local database.
        String transactionKey = transactionJson.get("key").getAsString();
        P2PSendTransaction transaction = context.deserialize(transactionJson, P2PSendTransaction.class);
        // Lazily creates the shared repository with the application context on first use.
        if (SqliteTransactionRepository.instance == null) {
            SqliteTransactionRepository.instance = new SqliteTransactionRepository(mAppContext);
        }
        SqliteTransactionRepository repository = SqliteTransactionRepository.instance;
        // Looks up the contact saved for this transaction key with a bound parameter. Only the
        // first matching row is used.
        Cursor cursor = repository.database.rawQuery("SELECT * FROM contacts WHERE trn_key=?",
                new String[]{transactionKey});
        Contact contact;
        // The cursor is closed on both branches once its data has been read.
        if (!cursor.moveToFirst()) {
            cursor.close();
            contact = null;
        } else {
            String contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"));
            String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("phone_number"));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
            String photoUri = cursor.getString(cursor.getColumnIndexOrThrow("photo_uri"));
            // photo_uri is stored as JSON text and decoded with the repository's Gson into a Uri.
            Uri uri = repository.gson.fromJson(photoUri, Uri.class);
            // Any non-zero stored integer counts as true.
            boolean isPhyreUser = cursor.getInt(cursor.getColumnIndexOrThrow("is_phyre_user")) != 0;
            cursor.close();
            contact = new Contact(contactId, displayName, phoneNumber, uri, isPhyreUser);
        }
        // Create a new contact if there isn't any.
        if (contact == null) {
            JsonElement recipientNameJson = transactionJson.get("recipientName");
            // A non-null recipientName in the JSON overrides the value the model parsed.
            String recipientName = transaction.getRecipientName();
            if (recipientNameJson != null && !recipientNameJson.isJsonNull()) {
                recipientName = recipientNameJson.getAsString();
            }
            String recipientPhone = transaction.getRecipient().getPhoneNumber();
            // The display name falls back to the recipient's phone number when no name is known.
            // For example, a null name with phone "123" gives display name "123".
            String contactDisplayName = recipientPhone;
            if (recipientName != null) {
                contactDisplayName = recipientName;
            }
            // The new contact gets a random UUID as its id, no photo, and false for the final
            // flag.
            contact = new Contact(UUID.randomUUID().toString(), contactDisplayName, recipientPhone, null, false);

            // Save the contact for future lookup.
            repository.insertContact(contact, transactionKey);
        }
        transaction.setContactInfo(contact);
        return transaction;
    }

    /**
     * Returns the field's value and removes it from the object only when it is present and not
     * JSON null. Otherwise it returns null and leaves the object untouched.
     */
    private JsonElement getReward(JsonObject transactionJson, String field) {
        if (transactionJson.has(field)) {
            JsonElement reward = transactionJson.get(field);
            if (reward != null && !reward.isJsonNull() ) {
                transactionJson.remove(field);
                return reward;
            }
        }
        return null;
    }

    /**
     * Prefers reward and falls back to customReward. Whichever is found is stored through
     * setReward, and when reward is found, customReward stays in the JSON.
     */
    private void updateReward(JsonObject transactionJson, WalletTransaction transaction, JsonDeserializationContext context) {
        JsonElement reward = getReward(transactionJson, "reward");
        if (reward==null) {
            reward = getReward(transactionJson, "customReward");
        }
        if (reward != null) {
            java.lang.reflect.Type className = TypeToken.get(RewardsEntity.class).getType();
            transaction.setReward(context.deserialize(reward, className));
        }
    }


}
