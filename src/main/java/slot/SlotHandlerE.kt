package slot

/**
 * Handles a slot's remembered value when it is updated.
 */
interface SlotHandlerE
