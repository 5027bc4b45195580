package app.builtins

/**
 * The visibility of a declaration.
 */
interface DescriptorVisibility
