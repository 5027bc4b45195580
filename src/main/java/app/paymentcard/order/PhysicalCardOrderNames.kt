/*
 * Declares an empty class with no members or behaviour.
 */
package app.paymentcard.order

class PhysicalCardOrderNames
