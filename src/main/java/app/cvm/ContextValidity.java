/*
 * Two plain constants carrying no data; their ordinals are zero and one.
 */
package app.cvm;

public enum ContextValidity {
    VALID_CONTEXT,

    RANDOM_CONTEXT,
}
