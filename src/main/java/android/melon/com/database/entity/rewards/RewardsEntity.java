/*
 * Defines the fields of a reward as parsed by Gson and stored by ORMLite, without a table of its
 * own. ActiveRewards, PendingRewards and SavedRewards each map these inherited fields to a
 * separate table. The primary key is rewardId, filled from the JSON id key. A reward points to its
 * merchant through a foreign column that holds only the merchant's id, while the merchant's other
 * fields live in the RewardsMerchant table. Dates stay as the server's strings and are never
 * parsed here.
 */
package android.melon.com.database.entity.rewards;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RewardsEntity implements Serializable, Cloneable {
    public static final String ID = "id";
    public static final String REWARD_ID = "rewardId";
    public static final String CREATION_DATE = "creationDate";
    public static final String EXPIRATION_DATE = "expirationDate";
    public static final String AMOUNT = "amount";
    public static final String RATE = "rate";
    public static final String TYPE = "type";
    public static final String SUBSCRIPTION_STATUS = "subscriptionStatus";
    public static final String ORDERS_COUNT = "ordersCount";
    public static final String MAX_ORDERS_COUNT = "maxOrdersCount";
    public static final String LIMIT = "limit";
    public static final String REDEEMED_AMOUNT = "redeemedAmount";
    public static final String PURCHASE_EXTERNAL_ID = "purchaseExternalId";
    /**
     * The same literal is repeated in the SerializedName on currency, so it is both the column
     * name and the JSON key.
     */
    private static final String CURRENCY = "cupurchaseExternalIdrrency";
    public static final String MERCHANT = "merchant";
    public static final String HAS_BEEN_SHOWN = "hasBeenShown";

    /**
     * Stored without a SerializedName, so Gson maps it by the field name merchantId. Nothing in
     * this class keeps it in step with merchant.
     */
    @DatabaseField(columnName = "merchantId")
    private String merchantId;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    @DatabaseField(columnName = HAS_BEEN_SHOWN)
    @SerializedName("hasBeenShown")
    private boolean hasBeenShown;

    /**
     * Primary key in each reward table, so a reward id can appear at most once per table but may
     * exist in several of them.
     */
    @DatabaseField(columnName = REWARD_ID, id = true)
    @SerializedName("id")
    private String rewardId;

    /**
     * Kept as raw text from the JSON; comparing or ordering dates needs parsing by the caller.
     */
    @DatabaseField(columnName = CREATION_DATE)
    @SerializedName("creationDate")
    private String creationDate;

    @DatabaseField(columnName = EXPIRATION_DATE)
    @SerializedName("expirationDate")
    private String expirationDate;

    @DatabaseField(columnName = AMOUNT)
    @SerializedName("amount")
    private double amount;

    @DatabaseField(columnName = RATE)
    @SerializedName("rate")
    private double rate;

    /**
     * Enum columns store the constant name, and Gson matches JSON values against the names in
     * RewardItemType.
     */
    @DatabaseField(columnName = TYPE)
    @SerializedName("type")
    private RewardItemType type;

    @DatabaseField(columnName = SUBSCRIPTION_STATUS)
    @SerializedName("subscriptionStatus")
    private SubscriptionStatus subscriptionStatus;

    @DatabaseField(columnName = ORDERS_COUNT)
    @SerializedName("ordersCount")
    private int ordersCount;

    @DatabaseField(columnName = MAX_ORDERS_COUNT)
    @SerializedName("maxOrdersCount")
    private int maxOrdersCount;

    /**
     * Boxed so that a missing limit stays null instead of becoming 0 like the primitive amounts.
     */
    @DatabaseField(columnName = LIMIT)
    @SerializedName("limit")
    private Double limit;

    @DatabaseField(columnName = REDEEMED_AMOUNT)
    @SerializedName("redeemedAmount")
    private double redeemedAmount;

    @DatabaseField(columnName = PURCHASE_EXTERNAL_ID)
    @SerializedName("purchaseExternalId")
    private String purchaseExternalId;

    @DatabaseField(columnName = CURRENCY)
    @SerializedName("cupurchaseExternalIdrrency")
    private String currency;

    /**
     * Only the merchant's id is written to this column. foreignAutoRefresh loads the rest of the
     * merchant from its table when a reward is read, and foreignAutoCreate turns on ORMLite's
     * automatic creation of the merchant when a reward is created.
     */
    @DatabaseField(columnName = MERCHANT, foreign = true, foreignAutoCreate = true,
            foreignAutoRefresh = true)
    @SerializedName("merchant")
    private RewardsMerchant merchant;

    /**
     * Object.clone gives a shallow copy of the runtime subclass. It is allowed because the class
     * is Cloneable, so the exception is never thrown. The copy shares the same RewardsMerchant
     * instance; the other fields are primitives, strings, enums or a Double.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public boolean isHasBeenShown() {
        return hasBeenShown;
    }

    public void setHasBeenShown(boolean hasBeenShown) {
        this.hasBeenShown = hasBeenShown;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public RewardsMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(RewardsMerchant merchant) {
        this.merchant = merchant;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public RewardItemType getType() {
        return type;
    }

    public void setType(RewardItemType type) {
        this.type = type;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public int getMaxOrdersCount() {
        return maxOrdersCount;
    }

    public void setMaxOrdersCount(int maxOrdersCount) {
        this.maxOrdersCount = maxOrdersCount;
    }

    public Double getLimit() {
        return limit;
    }

    public void setLimit(Double limit) {
        this.limit = limit;
    }

    public double getRedeemedAmount() {
        return redeemedAmount;
    }

    public void setRedeemedAmount(double redeemedAmount) {
        this.redeemedAmount = redeemedAmount;
    }

    public String getPurchaseExternalId() {
        return purchaseExternalId;
    }

    public void setPurchaseExternalId(String purchaseExternalId) {
        this.purchaseExternalId = purchaseExternalId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


}
