/*
 * Subscription state of a reward, matched by constant name in JSON and in the database.
 */
package android.melon.com.database.entity.rewards;

public enum SubscriptionStatus {
    SUBSCRIBED, NOT_SUBSCRIBED
}
