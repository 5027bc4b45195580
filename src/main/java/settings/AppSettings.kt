package settings

import com.google.gson.internal.c_2
import policy.DefaultPolicy
import rules.FeatureFlag
import rules.IdentifierRule
import rules.LoggingRule
import rules.RefreshRule
import rules.TrackingRules
import util.persistent.PersistentDelegate

/** The SDK settings built from the remote configuration. */
class AppSettings(
    @JvmField val adsAllowed: Boolean,
    @JvmField val featureFlag: FeatureFlag,
    @JvmField val trackingRules: TrackingRules,
    @JvmField val refreshRule: RefreshRule,
    @JvmField val identifierRule: IdentifierRule,
    @JvmField val loggingRule: LoggingRule,
    @JvmField val defaultPolicy: DefaultPolicy,
    @JvmField val gsonInternal: c_2,
    @JvmField val persistentDelegate: PersistentDelegate,
)
