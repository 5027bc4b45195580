/*
 * Maps each MigrationDestination to the text that both state event logs report, so
 * MigrationStepFour becomes "Add Card" in each.
 */
package app.analytics.events2

import app.gpay.migration.MigrationDestination

object GooglePayStateLabels {
    /**
     * With no else branch, a new destination won't compile until it gets a label here.
     */
    fun label(destination: MigrationDestination) = when (destination) {
        MigrationDestination.MigrationStepOne -> "GPay Set"
        MigrationDestination.MigrationStepTwo -> "Set GPay as Default NFC Payment Method"
        MigrationDestination.MigrationStepThree -> "Set Card as Default In GPay"
        MigrationDestination.MigrationStepFour -> "Add Card"
        MigrationDestination.MigrationStepFive -> "Get Card"
    }
}
