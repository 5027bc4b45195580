// Stand-in for Tink's Parameters under its shortened name (Tink is not on the class path): a key's
// parameters; KeysetInfo only compares, hashes and prints them.
package r5;

public abstract class g_2 {
}
