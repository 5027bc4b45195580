/*
 * Result type with no fields: every Violation2 equals every other, and all of them share hash code
 * 0.
 */
package text.pattern;

public final class Violation2 {
	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		return (o instanceof Violation2);
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
