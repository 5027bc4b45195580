package model

/**
 * A declaration that comes from source.
 */
interface DeclarationDescriptorWithSource
