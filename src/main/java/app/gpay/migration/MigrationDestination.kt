/*
 * Closed set of five singleton destinations for the migration flow, so a when over them can be
 * exhaustive.
 */
package app.gpay.migration

sealed interface MigrationDestination {

    object MigrationStepOne : MigrationDestination

    object MigrationStepTwo : MigrationDestination

    object MigrationStepThree : MigrationDestination

    object MigrationStepFour : MigrationDestination

    object MigrationStepFive : MigrationDestination
}
