/*
 * StartInteraction adds no members and is told apart from other interactions only by its type.
 */
package interaction

class StartInteraction : Interaction
