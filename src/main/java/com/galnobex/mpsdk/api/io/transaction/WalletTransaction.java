/*
 * Holds one wallet transaction as read from JSON and carries it between Android components as a
 * Parcelable. The type field is tied to rawType: getType, setType and setRawType each turn atm,
 * promo, referral and web_payment into ATM, PROMO, REFERRAL and WEB_PAYMENT, while other raw kinds
 * leave the stored type in charge. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, with enums carried by constant name and the payment party by ordinal.
 * WalletTransactionDeserializer builds instances of this class and its subclasses, then adjusts
 * type, reward and amount through the setters.
 */
package com.galnobex.mpsdk.api.io.transaction;

import com.google.gson.annotations.JsonAdapter;
import android.melon.com.database.entity.rewards.RewardsEntity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galnobex.domain.money.Money;
import com.galnobex.mpsdk.api.io.VerificationType2;
import com.galnobex.mpsdk.pasapi.legacy.GsonUTCDateAdapter;
import com.galnobex.mpsdk.pasapi.legacy.PaymentParty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Optional;

public class WalletTransaction implements Parcelable {

    protected String id;
    protected String key;
    /**
     * Parsed through GsonUTCDateAdapter. It is parcelled as a Serializable Date.
     */
    @JsonAdapter(GsonUTCDateAdapter.class)
    protected Date timestamp;
    protected TransactionOperationType2 operationType;
    protected TransactionType2 type;
    protected Money amount;
    protected BigDecimal fixedFee;
    /**
     * The deserializer adds this to every non-zero amount except top-ups, so after parsing, amount
     * already includes it.
     */
    protected BigDecimal rateFee;
    protected VerificationType2 reachedLimit;
    /**
     * Parcelled by its enum ordinal, with -1 standing for null.
     */
    private PaymentParty reachedLimitParty;
    protected com.galnobex.mpsdk.api.io.transaction.TransactionStatus2 status;
    protected String description;
    protected String descriptionDetails;
    protected String localisedDescriptionKey;
    protected String localisedDescriptionDetailsKey;
    protected String merchantName;
    protected String previousTransactionKey;
    protected boolean hidden;
    /**
     * Package-private flags that callers set through the setters. Each one is parcelled as a
     * single byte.
     */
    boolean isFirstForADay;
    boolean isLastForADay;
    /**
     * Nullable. The parcel code writes a presence byte before the long, so null and 0 stay
     * distinct.
     */
    private Long index;
    private TransactionStatusReason2 statusReason;
    /**
     * The deserializer fills this from whichever of the JSON reward or customReward objects it
     * finds, so a customReward from JSON also ends up here.
     */
    RewardsEntity reward;
    RewardsEntity customReward;
    /**
     * Untyped. It must be Serializable or null when the object is parcelled, because writeToParcel
     * casts it.
     */
    Object rewardEntity;
    /**
     * When set to atm, promo, referral or web_payment, this decides the reported type. cashback
     * and payout only affect type through explicit setType calls.
     */
    private RawTransactionType rawType;

    /**
     * Default constructor. Used by {@link WalletTransactionDeserializer}.
     */
    @Deprecated
    public WalletTransaction() {
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public TransactionOperationType2 getOperationType() {
        return operationType;
    }

    /**
     * Maps on every read instead of returning the stored field. For example, stored PAYMENT with
     * rawType atm returns ATM, while rawType cashback falls to the default branch and returns the
     * stored value.
     */
    public TransactionType2 getType() {
        if (rawType == null)
            return type;
        switch (rawType) {
            case atm:
                return TransactionType2.ATM;
            case promo:
                return com.galnobex.mpsdk.api.io.transaction.TransactionType2.PROMO;
            case referral:
                return TransactionType2.REFERRAL;
            case web_payment:
                return TransactionType2.WEB_PAYMENT;
            default:
                return type;
        }
    }

    public Money getAmount() {
        return amount;
    }

    public BigDecimal getFixedFee() {
        return fixedFee;
    }

    public BigDecimal getRateFee() {
        return rateFee;
    }

    public VerificationType2 getReachedLimit() {
        return reachedLimit;
    }

    public PaymentParty getReachedLimitParty() {
        return reachedLimitParty;
    }

    public TransactionStatus2 getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionDetails() {
        return descriptionDetails;
    }

    public String getLocalisedDescriptionKey() {
        return localisedDescriptionKey;
    }

    public String getLocalisedDescriptionDetailsKey() {
        return localisedDescriptionDetailsKey;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPreviousTransactionKey() {
        return previousTransactionKey;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFirstForADay() {
        return isFirstForADay;
    }

    public boolean isLastForADay() {
        return isLastForADay;
    }

    public Long getIndex() {
        return index;
    }

    public TransactionStatusReason2 getStatusReason() {
        return statusReason;
    }

    public RewardsEntity getReward() {
        return reward;
    }

    public Object getRewardObject() {
        return rewardEntity;
    }

    public RewardsEntity getCustomReward() {
        return customReward;
    }

    public RawTransactionType getRawType() {
        return rawType;
    }

    // ------------------ SETTERS

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setOperationType(TransactionOperationType2 operationType) {
        this.operationType = operationType;
    }

    /**
     * Ignores the argument whenever rawType is one of the four mapped kinds. For example,
     * setType(REWARD) after setRawType(promo) still stores PROMO. For null, cashback or payout,
     * the argument is stored as given.
     */
    public void setType(TransactionType2 type) {

        if (rawType == null) {
            this.type = type;
            return;
        }

        switch (rawType) {
            case atm:
                this.type = TransactionType2.ATM;
                break;
            case promo:
                this.type = com.galnobex.mpsdk.api.io.transaction.TransactionType2.PROMO;
                break;
            case referral:
                this.type = TransactionType2.REFERRAL;
                break;
            case web_payment:
                this.type = TransactionType2.WEB_PAYMENT;
                break;
            default:
                this.type = type;
                break;
        }
    }

    /**
     * Rewrites type at once for the four mapped kinds. cashback, payout and null keep the current
     * type, because the switch has no default branch.
     */
    public void setRawType(RawTransactionType rawType) {
        this.rawType = rawType;
        if (rawType != null) {
            switch (rawType) {
                case atm:
                    type = TransactionType2.ATM;
                    break;
                case promo:
                    type = com.galnobex.mpsdk.api.io.transaction.TransactionType2.PROMO;
                    break;
                case referral:
                    type = TransactionType2.REFERRAL;
                    break;
                case web_payment:
                    type = TransactionType2.WEB_PAYMENT;
                    break;
            }
        }
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public void setFixedFee(BigDecimal fixedFee) {
        this.fixedFee = fixedFee;
    }

    public void setRateFee(BigDecimal rateFee) {
        this.rateFee = rateFee;
    }

    public void setReachedLimit(VerificationType2 reachedLimit) {
        this.reachedLimit = reachedLimit;
    }

    public void setReachedLimitParty(PaymentParty reachedLimitParty) {
        this.reachedLimitParty = reachedLimitParty;
    }

    public void setStatus(TransactionStatus2 status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionDetails(String descriptionDetails) {
        this.descriptionDetails = descriptionDetails;
    }

    public void setLocalisedDescriptionKey(String localisedDescriptionKey) {
        this.localisedDescriptionKey = localisedDescriptionKey;
    }

    public void setLocalisedDescriptionDetailsKey(String localisedDescriptionDetailsKey) {
        this.localisedDescriptionDetailsKey = localisedDescriptionDetailsKey;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPreviousTransactionKey(String previousTransactionKey) {
        this.previousTransactionKey = previousTransactionKey;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setFirstForADay(boolean firstForADay) {
        isFirstForADay = firstForADay;
    }

    public void setLastForADay(boolean lastForADay) {
        isLastForADay = lastForADay;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public void setStatusReason(TransactionStatusReason2 statusReason) {
        this.statusReason = statusReason;
    }

    public void setReward(RewardsEntity reward) {
        this.reward = reward;
    }

    public void setCustomReward(RewardsEntity customReward) {
        this.customReward = customReward;
    }

    /**
     * Any object is accepted, but parcelling casts it to Serializable.
     */
    public void setRewardEntity(Object rewardEntity) {
        this.rewardEntity = rewardEntity;
    }

    @Override
    public String toString() {
        return "WalletTransaction{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", timestamp=" + timestamp +
                ", operationType=" + operationType +
                ", type=" + type +
                ", amount=" + amount +
                ", fixedFee=" + fixedFee +
                ", rateFee=" + rateFee +
                ", reachedLimit=" + reachedLimit +
                ", status=" + status +
                ", description='" + description + '\'' +
                ", descriptionDetails='" + descriptionDetails + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", previousTransactionKey='" + previousTransactionKey + '\'' +
                ", hidden=" + hidden +
                ", isFirstForADay=" + isFirstForADay +
                ", isLastForADay=" + isLastForADay +
                ", index=" + index +
                ", statusReason=" + statusReason +
                ", reward=" + reward +
                ", rawType=" + rawType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below. Adding, removing or
        // reordering a field here needs the same change there.
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeSerializable(this.timestamp);
        // A null enum is written as a null string. The reader turns an empty or null string back
        // into null.
        dest.writeString(this.operationType != null ? this.operationType.name() : null);
        dest.writeString(this.type != null ? this.type.name() : null);
        dest.writeSerializable(this.amount);
        dest.writeSerializable(this.fixedFee);
        dest.writeSerializable(this.rateFee);
        dest.writeString(this.reachedLimit != null ? this.reachedLimit.name() : null);
        dest.writeString(this.status != null ? this.status.name() : null);
        dest.writeString(this.description);
        dest.writeString(this.descriptionDetails);
        dest.writeString(this.localisedDescriptionKey);
        dest.writeString(this.localisedDescriptionDetailsKey);
        dest.writeString(this.merchantName);
        dest.writeString(this.previousTransactionKey);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isFirstForADay ? 1 : 0));
        dest.writeByte((byte) (this.isLastForADay ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        // writeLong cannot carry null, so a leading byte of 0 or 1 records whether a long follows.
        if (this.index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.index);
        }
        dest.writeString(this.statusReason != null ? this.statusReason.name() : null);
        dest.writeSerializable(this.reward);
        dest.writeSerializable(this.customReward);
        // A non-null rewardEntity that is not Serializable makes this cast throw
        // ClassCastException. Null passes through.
        dest.writeSerializable((Serializable) this.rewardEntity);
        dest.writeString(this.rawType != null ? this.rawType.name() : null);
        // Stores the ordinal, so reordering PaymentParty's constants changes what an
        // already-written parcel means. For example, the second constant is written as 1 and null
        // as -1.
        dest.writeInt(Optional.ofNullable(this.reachedLimitParty)
                .map(PaymentParty::ordinal)
                .orElse(-1));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public WalletTransaction(Parcel in) {
        this.id = in.readString();
        this.key = in.readString();
        this.timestamp = (Date) in.readSerializable();
        String tmpOperationType = in.readString();
        // An empty or null string gives null. Any other string goes to valueOf, which throws
        // IllegalArgumentException for a name the enum does not have.
        this.operationType = TextUtils.isEmpty(tmpOperationType) ? null : TransactionOperationType2.valueOf(tmpOperationType);
        String tmpType = in.readString();
        this.type = TextUtils.isEmpty(tmpType) ? null : TransactionType2.valueOf(tmpType);
        this.amount = (Money) in.readSerializable();
        this.fixedFee = (BigDecimal) in.readSerializable();
        this.rateFee = (BigDecimal) in.readSerializable();
        String tmpReachedLimit = in.readString();
        this.reachedLimit = TextUtils.isEmpty(tmpReachedLimit) ? null : VerificationType2.valueOf(tmpReachedLimit);
        String tmpStatus = in.readString();
        this.status = TextUtils.isEmpty(tmpStatus) ? null : TransactionStatus2.valueOf(tmpStatus);
        this.description = in.readString();
        this.descriptionDetails = in.readString();
        this.localisedDescriptionKey = in.readString();
        this.localisedDescriptionDetailsKey = in.readString();
        this.merchantName = in.readString();
        this.previousTransactionKey = in.readString();
        this.isFirstForADay = in.readByte() != 0;
        this.isLastForADay = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        // The presence byte must be read before the long, matching the writer.
        if (in.readByte() == 0) {
            this.index = null;
        } else {
            this.index = in.readLong();
        }
        String tmpStatusReason = in.readString();
        this.statusReason = TextUtils.isEmpty(tmpStatusReason) ? null : TransactionStatusReason2.valueOf(tmpStatusReason);
        this.reward = (RewardsEntity) in.readSerializable();
        this.customReward = (RewardsEntity) in.readSerializable();
        this.rewardEntity = in.readSerializable();
        String tmpRawType = in.readString();
        // Assigns rawType directly and skips setRawType, so the stored type keeps its parcelled
        // value. getType still applies the mapping on read.
        this.rawType = TextUtils.isEmpty(tmpRawType) ? null : RawTransactionType.valueOf(tmpRawType);

        // readInt always yields a value, so Optional.of cannot fail here. The value -1 becomes
        // null, and any other value is looked up by ordinal.
        setReachedLimitParty(Optional.of(in.readInt())
                .filter(integer -> integer != -1)
                .map(WalletTransaction::partyFromIndex)
                .orElse(null));
    }

    /**
     * The index must be between 0 and the number of PaymentParty constants minus one, or the array
     * access throws. A null Integer fails when unboxed.
     */
    public static PaymentParty partyFromIndex(Integer index) {
        return PaymentParty.values()[index];
    }

    /**
     * Parcel readers use this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<WalletTransaction> CREATOR = new Creator<WalletTransaction>() {
        @Override
        public WalletTransaction createFromParcel(Parcel source) {
            return new WalletTransaction(source);
        }

        @Override
        public WalletTransaction[] newArray(int size) {
            return new WalletTransaction[size];
        }
    };
}
