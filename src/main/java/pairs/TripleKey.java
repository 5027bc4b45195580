/*
 * Holds two parts and a marker as one value; equals compares each field and allows null in any of
 * them, and hashCode XORs the three field hashes.
 */
package pairs;

import parts.Marker;
import parts.Part;

public final class TripleKey {

    public final Part first;
    public final Part second;
    public final Marker third;

    public TripleKey(Part first, Part second, Marker third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(final Object o) {
        if (!(o instanceof TripleKey)) {
            return false;
        }
        final TripleKey other = (TripleKey) o;
        return java.util.Objects.equals(first, other.first) &&
                java.util.Objects.equals(second, other.second) &&
                java.util.Objects.equals(third, other.third);
    }

    public int hashCode() {
        // XOR is symmetric, so keys with first and second swapped share a hash though they are not
        // equal; if first equals second, their hashes cancel and only third's remains.
        return java.util.Objects.hashCode(first) ^
                java.util.Objects.hashCode(second) ^
                java.util.Objects.hashCode(third);
    }

    public String toString() {
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]";
    }
}
