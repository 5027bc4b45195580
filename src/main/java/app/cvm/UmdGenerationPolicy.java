/*
 * Three plain policy constants with no fields or methods.
 */
package app.cvm;

public enum UmdGenerationPolicy {
    ALWAYS_GENERATE_VALID_UMD,
    ALWAYS_GENERATE_RANDOM_UMD,
    GENERATE_VALID_UMD_ON_CDCVM
}
