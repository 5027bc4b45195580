/*
 * Holds the soft-update dismiss store as a public property and defines no behaviour.
 */
package update.prompt

import update.dismiss.SoftUpdateDismissStore

class SetSoftUpdateDismissedUseCase(val repository: SoftUpdateDismissStore)
