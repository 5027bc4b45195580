/*
 * Supplies the upgrade-failure log text for a from/to version pair, building it only when invoke
 * is called.
 */
package app.moengage.core;

import kotlin.jvm.functions.Function0;

public final class DatabaseUpgradeFailedLog implements Function0 {
    public final int $fromVersion;
    public final int $toVersion;

    public DatabaseUpgradeFailedLog(int fromVersion, int toVersion) {
        this.$fromVersion = fromVersion;
        this.$toVersion = toVersion;
    }

    @Override
    public final Object invoke() {
        // No spaces surround the numbers, so versions 16 and 17 give "...DB version16to DB
        // version17".
        return "Core_MoEDatabaseHelperFailed to upgrade from DB version" + $fromVersion + "to DB version" + $toVersion;
    }
}
