/*
 * Sealed MoEngageLog branch that sits above the attribute logs.
 */
package analytics3

sealed class MoEngageItemLog : MoEngageLog()
