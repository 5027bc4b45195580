package app.crypto.trade

import analytics3.AnalyticsEvent
import analytics4.LogFactory.namedLog
import app.form.field.createFromState
import app.tracking.buildFromLogName

/**
 * Builds the analytics events of the crypto trade flow.
 */
object CryptoTradeAnalytics {

    /**
     * Builds the event for a crypto trade being initiated.
     */
    @JvmStatic
    fun trackInitiated(
        actionType: TradeAction,
        cryptoAsset: String,
    ): AnalyticsEvent {
        // action_type carries the enum constant name, e.g. "Buy".
        return buildEvent(
            eventName = "Crypto Trade Initiated",
            params = mapOf(
                "action_type" to actionType.name,
                "crypto_asset" to cryptoAsset
            )
        )
    }

    /**
     * Builds the event for a crypto trade being started; the max amount flag is only added when given.
     */
    @JvmStatic
    fun trackStarted(
        enteredAmount: String,
        actionType: TradeAction,
        cryptoAsset: String,
        maxAmountSelected: Boolean?,
    ): AnalyticsEvent {
        // entered_amount stays the raw string, so it is logged as text, not a number.
        val baseParams = mapOf(
            "entered_amount" to enteredAmount,
            "action_type" to actionType.name,
            "crypto_asset" to cryptoAsset
        )

        // When maxAmountSelected is null, the key is left out entirely rather than logged as
        // false.
        val params = maxAmountSelected?.let {
            baseParams + ("max_amount_selected" to it)
        } ?: baseParams

        return buildEvent(
            eventName = "Crypto Trade Started",
            params = params
        )
    }

    /**
     * Builds the event for a finished crypto trade.
     */
    @JvmStatic
    fun trackFinished(
        enteredAmount: String,
        actionType: TradeAction,
        cryptoAsset: String,
        orderStatus: OrderStatus,
    ): AnalyticsEvent {
        return buildEvent(
            eventName = "Crypto Trade Finished",
            params = mapOf(
                "entered_amount" to enteredAmount,
                "action_type" to actionType.name,
                "crypto_asset" to cryptoAsset,
                "order_status" to orderStatus.name
            )
        )
    }

    /**
     * Builds the event for an abandoned crypto trade.
     */
    @JvmStatic
    fun trackAbandoned(
        enteredAmount: String,
        actionType: TradeAction,
        cryptoAsset: String,
    ): AnalyticsEvent {
        return buildEvent(
            eventName = "Crypto Trade Abandoned",
            params = mapOf(
                "entered_amount" to enteredAmount,
                "action_type" to actionType.name,
                "crypto_asset" to cryptoAsset
            )
        )
    }

    /**
     * Both loggers get the same params. The second keeps only Boolean and String values, so every
     * param built here reaches both, since enum names are strings.
     */
    @JvmStatic
    fun buildEvent(
        eventName: String,
        params: Map<String, Any>,
    ): AnalyticsEvent {
        return namedLog(eventName) {
            entries.add(buildFromLogName(MixpanelLogger(params)))
            entries.add(createFromState(MoEngageLogger(params)))
        }
    }
}
