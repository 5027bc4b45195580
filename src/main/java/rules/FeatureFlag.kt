package rules

data class FeatureFlag(val enabled: Boolean)
