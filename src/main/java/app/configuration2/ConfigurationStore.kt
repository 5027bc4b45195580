/*
 * Keeps one configuration with its virtual and physical card lists, and leaves the actual queries,
 * inserts and deletes abstract for a subclass. loadConfiguration reads the entity first and
 * fetches the cards only when the entity exists. replaceAll clears everything, inserts the entity,
 * then uses the id returned by that insert to build and store both card lists, so the cards point
 * at the new row.
 */
package app.configuration2

abstract class ConfigurationStore {

    abstract fun queryVirtualCards(): ArrayList<SupportedVirtualCardsEntity>

    abstract fun queryPhysicalCards(): ArrayList<SupportedPhysicalCardsEntity>

    abstract fun queryConfigurationEntity(): ConfigurationEntity?

    abstract fun insertVirtualCards(supportedVirtualCards: List<SupportedVirtualCardsEntity>)

    abstract fun insertPhysicalCards(supportedPhysicalCards: List<SupportedPhysicalCardsEntity>)

    /**
     * Returns the id of the inserted row; replaceAll hands this id to both card builders as their
     * configurationId.
     */
    abstract fun insertConfiguration(configurationEntity: ConfigurationEntity): Long

    abstract fun deleteVirtualCards()

    abstract fun deletePhysicalCards()

    abstract fun deleteConfiguration()

    open fun loadConfiguration(): Configuration? {
        // With no entity stored the result is null even if card rows remain, and the card tables
        // are not queried at all.
        val configuration = queryConfigurationEntity()
        if (configuration != null) {
            val virtualCards = queryVirtualCards()
            val physicalCards = queryPhysicalCards()

            return Configuration(configuration, virtualCards, physicalCards)
        }

        return null
    }

    open fun replaceAll(
        configurationEntity: ConfigurationEntity,
        getSupportedVirtualCards: (Long) -> List<SupportedVirtualCardsEntity>,
        getSupportedPhysicalCardsEntity: (Long) -> List<SupportedPhysicalCardsEntity>
    ) {

        // Clearing first removes the previous configuration and its cards, so after the inserts
        // only the new set remains.
        clearAll()

        val configurationId = insertConfiguration(configurationEntity)

        // Cards are built only after the insert because they need its id; for example, if
        // insertConfiguration returns 7, both builders receive 7L.
        val virtualCards = getSupportedVirtualCards.invoke(configurationId)
        insertVirtualCards(virtualCards)

        val physicalCards = getSupportedPhysicalCardsEntity.invoke(configurationId)
        insertPhysicalCards(physicalCards)
    }

    open fun clearAll() {
        deleteConfiguration()
        deletePhysicalCards()
        deleteVirtualCards()
    }
}
