/*
 * Takes the card status repository and exposes it, inside the module only, as a GPayRepository.
 */
package gpay.migration

import app.gpay.GPayRepository
import gpay.wallet.GPayCardStatusRepository as GPayRepositoryImpl

class MigrationDependencies(
    gateway: GPayRepositoryImpl
) {
    internal val gateway: GPayRepository = gateway
}
