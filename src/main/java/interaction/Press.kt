/*
 * Press adds no members to Interaction and is told apart from other interactions only by its type.
 */
package interaction

class Press : Interaction
