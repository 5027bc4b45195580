package rules

data class IdentifierRule(val expiry: Long, val priorities: Set<String>)
