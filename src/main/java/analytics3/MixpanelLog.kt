/*
 * Bundles events, people properties and super properties as three sets, so equal entries within a
 * set collapse into one.
 */
package analytics3

data class MixpanelLog(
    val events: Set<EventLog>,
    val peopleProperties: Set<PeopleLog>,
    val superProperties: Set<MixpanelSuperPropertyLog>,
) : AnalyticsLog()
