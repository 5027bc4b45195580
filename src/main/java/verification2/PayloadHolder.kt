/*
 * Wraps one nullable string that cannot be changed after construction.
 */
package verification2

class PayloadHolder(val value: String?)
