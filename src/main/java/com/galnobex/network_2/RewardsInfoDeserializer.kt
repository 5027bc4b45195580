/*
 * Builds a RewardsInfo from JSON by reading an optional "balance" object with two Money fields and
 * an optional "rewards" object. Both parts are handed to the Gson context for deserialization.
 */
package com.galnobex.network_2

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galnobex.domain.money.Money
import com.galnobex.network_2.response.rewards.RewardsBalance
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.network_2.response.rewards.RewardsInfo
import java.lang.reflect.Type

class RewardsInfoDeserializer : JsonDeserializer<RewardsInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RewardsInfo {
        // A null element gives a null jsonObject, so the result stays RewardsInfo(null, null). A
        // non-object element makes asJsonObject throw instead.
        val jsonObject = json?.asJsonObject
        var rewardsInfo = RewardsInfo(null, null)
        if (jsonObject != null) {
            val rewardsBalance: RewardsBalance? = if (jsonObject.has("balance")) {
                val balanceJson = jsonObject.get("balance")
                // With a null context, both Money values become null, but a RewardsBalance is
                // still built.
                val pendingSavings = context?.deserialize<Money>(
                    balanceJson.asJsonObject.get("pendingSavings"),
                    Money::class.java
                )
                val savedMoney = context?.deserialize<Money>(
                    balanceJson.asJsonObject.get("savedMoney"),
                    Money::class.java
                )
                RewardsBalance(
                    pendingSavings,
                    savedMoney
                )
            } else {
                null
            }

            // Unlike balance, rewards is skipped entirely when context is null.
            val rewardsData: RewardsData? = if (jsonObject.has("rewards") && context != null) {
                context.deserialize(
                    jsonObject.get("rewards"),
                    RewardsData::class.java
                )
            } else {
                null
            }
            rewardsInfo = RewardsInfo(rewardsBalance, rewardsData)
        }
        return rewardsInfo
    }
}
