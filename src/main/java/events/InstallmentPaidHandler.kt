/*
 * Lets package events name util.InstallmentPaidHandler with its three type parameters.
 */
package events

typealias InstallmentPaidHandler<A, B, C> = util.InstallmentPaidHandler<A, B, C>
