package rules

data class LoggingRule(val level: Int, val remoteLogging: Boolean)
