package model

/**
 * A declaration that can be called or read, in the descriptor model.
 */
interface CallableDescriptor
