/*
 * People log naming a numeric property and the amount to add to it.
 */
package analytics3

data class MixpanelPeopleIncrementalLog(val name: String, val increment: Double) : PeopleLog()
