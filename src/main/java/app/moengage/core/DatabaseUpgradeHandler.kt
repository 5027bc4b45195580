package app.moengage.core

/** Upgrades the SDK database from one version to the next; its log lines carry [tag]. */
internal class DatabaseUpgradeHandler {
    val tag = "Core_DatabaseUpgradeHandler"
}
