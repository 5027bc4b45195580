/*
 * A Triple under another name, usable anywhere a Triple of the same types is.
 */
package util

typealias InstallmentPaidHandler<A, B, C> = Triple<A, B, C>
