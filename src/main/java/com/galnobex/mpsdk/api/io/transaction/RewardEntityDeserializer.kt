/*
 * Gson deserializer that builds a RewardsEntity by hand from a reward JSON object and its nested
 * "configuration" object. Scalar fields are copied directly, while type, merchant and
 * subscriptionStatus are delegated back to the Gson context. Optional keys are set only when
 * present and not JSON null, so otherwise the entity keeps the defaults from its no-arg
 * constructor. Some fields can come from either level, and the later assignment wins.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.melon.com.database.entity.rewards.RewardItemType
import android.melon.com.database.entity.rewards.RewardsEntity
import android.melon.com.database.entity.rewards.RewardsMerchant
import android.melon.com.database.entity.rewards.SubscriptionStatus

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.lang.reflect.Type

class RewardEntityDeserializer : JsonDeserializer<RewardsEntity> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RewardsEntity? {
        // Stays null and is returned as-is when json is null.
        var reward: RewardsEntity? = null
        val jsonReward: JsonObject? = if (json != null) json.asJsonObject else null
        if (jsonReward != null) {
            reward = RewardsEntity()
            // "id" and "configuration" are required: if either key is missing, get returns null
            // and the chained call throws.
            reward.rewardId = jsonReward.get("id").asString
            // With no context, type and merchant are left null rather than deserialized.
            val type =
                if (context != null) context.deserialize<RewardItemType?>(
                    jsonReward.get("type"),
                    RewardItemType::class.java
                ) else null
            reward.type = type
            val merchant =
                if (context != null) context.deserialize<RewardsMerchant?>(
                    jsonReward.get("merchant"),
                    RewardsMerchant::class.java
                ) else null
            reward.merchant = merchant
            // Reads the top-level amount first. The configuration amount read below overwrites it.
            // For example, a top-level amount of 5.0 with a configuration amount of 10.0 leaves
            // amount at 10.0.
            setAmount(jsonReward, reward)
            if (jsonReward.has("ordersCount") && jsonReward.get("ordersCount") !is JsonNull
            ) reward.ordersCount = jsonReward.get("ordersCount").asInt
            val jsonConfiguration: JsonObject = jsonReward.get("configuration").asJsonObject
            if (jsonConfiguration.has("rate") && jsonConfiguration.get("rate") !is JsonNull
            ) {
                reward.rate = jsonConfiguration.get("rate").asDouble
            }
            if (jsonConfiguration.has("limit") && jsonConfiguration.get("limit") !is JsonNull
            ) {
                // The limit is a nested object, and only its numeric "value" is kept. Any currency
                // inside it is ignored.
                reward.limit = jsonConfiguration.get("limit").asJsonObject.get("value").asDouble
            }
            // The configuration's expiration date is only a fallback, because a top-level
            // expirationDate further down replaces it.
            if (jsonConfiguration.has("expirationDate") && jsonConfiguration.get("expirationDate") !is JsonNull
            ) {
                reward.expirationDate = jsonConfiguration.get("expirationDate").asString
            }
            setAmount(jsonConfiguration, reward)
            if (jsonConfiguration.has("maxOrdersCount") && jsonConfiguration.get("maxOrdersCount") !is JsonNull
            ) {
                reward.maxOrdersCount = jsonConfiguration.get("maxOrdersCount").asInt
            }
            // Like limit, redeemedAmount keeps only the nested "value".
            if (jsonReward.has("redeemedAmount") && jsonReward.get("redeemedAmount") != null && jsonReward.get("redeemedAmount") !is JsonNull
            ) {
                reward.redeemedAmount = jsonReward.get("redeemedAmount").asJsonObject.get("value").asDouble
            }
            // Left at its default when the key is absent. It is also set to null when present but
            // no context is available.
            if (jsonReward.has("subscriptionStatus") && jsonReward.get("subscriptionStatus") != null && jsonReward.get("subscriptionStatus") !is JsonNull
            ) {
                reward.subscriptionStatus =
                    if (context != null) context.deserialize(
                        jsonReward.get("subscriptionStatus"),
                        SubscriptionStatus::class.java
                    ) else null
            }
            // A top-level expiration date takes precedence over the one in the configuration
            if (jsonReward.has("expirationDate") && jsonReward.get("expirationDate") !is JsonNull
            ) {
                reward.expirationDate = jsonReward.get("expirationDate").asString
            }
            if (jsonReward.has("creationDate") && jsonReward.get("creationDate") != null && jsonReward.get("creationDate") !is JsonNull
            ) {
                reward.creationDate = jsonReward.get("creationDate").asString
            }
        }
        // Returns null only when json was null. Otherwise it returns a populated entity or throws
        // on malformed required fields.
        return reward
    }

    /**
     * When "amount" is present, it must be an object with both "value" and "currency", or the
     * accessors throw.
     */
    private fun setAmount(jsonReward: JsonObject, reward: RewardsEntity) {
        if (jsonReward.has("amount")
                    && jsonReward.get("amount") !is JsonNull
        ) {
            var jsonAmount = jsonReward.get("amount").asJsonObject
            reward.amount = jsonAmount.get("value").asDouble
            reward.currency = jsonAmount.get("currency").asString
        }
    }
}
