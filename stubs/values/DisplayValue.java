package values;

/** Stand-in for a library value (R8-renamed) that SdkHelpers appends by its string form. */
public interface DisplayValue {
}
