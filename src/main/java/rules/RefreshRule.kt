package rules

data class RefreshRule(val sessionInterval: Long, val sourceExtras: Set<String>)
