/*
 * Gives every type projection value semantics: two projections are equal when their star flag,
 * projection kind and type all match, even across different TypeProjection implementations. The
 * text form is "*" for a star, the bare type for an invariant projection, or the kind followed by
 * the type otherwise.
 */
package app.types;

public abstract class TypeProjectionBase implements TypeProjection {

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TypeProjection)) {
            return false;
        }

        TypeProjection typeProjection = (TypeProjection) other;
        if (this.isStarProjection() != typeProjection.isStarProjection()) {
            return false;
        }

        if (this.getProjectionKind() != typeProjection.getProjectionKind()) {
            return false;
        }

        if (!this.getType().equals(typeProjection.getType())) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Equal projections share kind, star flag and type, so a hash built only from these stays
        // consistent with equals; a nullable type adds the fixed 19 and a non-nullable star the
        // fixed 17 in place of the type's own hash.
        int result = getProjectionKind().hashCode();
        if (TypeUtils2.isNullableType(getType())) {
            result = result * 31 + 19;
        } else {
            result = result * 31 + (isStarProjection() ? 17 : getType().hashCode());
        }
        return result;
    }

    @Override
    public final String toString() {
        if (isStarProjection()) {
            return "*";
        }

        return (getProjectionKind() == Variance.INVARIANT) ? getType().toString() : getProjectionKind() + " " + getType();
    }
}
