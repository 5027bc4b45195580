/*
 * Sealed MoEngage item branch for attribute logs, such as user attributes.
 */
package analytics3

sealed class MoEngageAttributeLog : MoEngageItemLog()
