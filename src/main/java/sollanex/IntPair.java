package sollanex;

/**
 * Immutable pair of ints with value equality. equals requires exactly the same class, not a
 * subclass. hashCode is 31*(31+second)+first, so (1,1) gives 993.
 */
public final class IntPair {

    public final int first;

    public final int second;


    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IntPair other = (IntPair) obj;
        if (this.second != other.second) {
            return false;
        }
        if (this.first != other.first) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.second;
        hash = 31 * hash + this.first;
        return hash;
    }
}
