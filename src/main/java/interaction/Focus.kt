/*
 * Focus-gained interaction that a later Unfocus refers back to.
 */
package interaction

class Focus : Interaction
