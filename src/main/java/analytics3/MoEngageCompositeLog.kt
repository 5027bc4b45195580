/*
 * Groups MoEngage event logs and attribute logs as two sets in one log.
 */
package analytics3

data class MoEngageCompositeLog(val events: Set<MoEngageEventLog>, val peopleProperties: Set<MoEngageAttributeLog>) :
    MoEngageLog()
