/*
 * On subscribe, replaces all stored data with the given entity plus the cards the two mappers
 * build for the entity's new id. It then reads the result back and passes it to the emitter's a().
 */
package app.configuration2

import configuration.fetch.PhysicalCardsMapper
import configuration.fetch.VirtualCardsMapper
import dj0.u_2
import dj0.w_2

class ConfigurationSingle<T>(
    val store: ConfigurationStore,
    val configurationEntity: ConfigurationEntity,
    virtualCardsMapper: VirtualCardsMapper,
    physicalCardsMapper: PhysicalCardsMapper
) : w_2<Any?> {

    /**
     * The mappers are used only as (Long) -> list functions, which they must implement for these
     * assignments to compile.
     */
    val virtualCardsProvider: ((Long) -> List<SupportedVirtualCardsEntity>) = virtualCardsMapper
    val physicalCardsProvider: ((Long) -> List<SupportedPhysicalCardsEntity>) = physicalCardsMapper

    override fun subscribe(emitter: u_2<Any?>) {
        store.replaceAll(configurationEntity, virtualCardsProvider, physicalCardsProvider)
        // replaceAll has just inserted an entity, so a null here means the store did not keep it,
        // and !! then throws NullPointerException.
        val configuration = store.loadConfiguration()!!
        (emitter as sj0.a_2.a_3<Any?>).a(configuration)
    }
}
