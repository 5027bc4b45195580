package app.types;

import model.CallableDescriptor;
import naming.Name;

public interface TypeProjection extends CallableDescriptor {

    /*
     * @return <code>true</code> iff this projection is a star projection in a type argument list.
     */
    boolean isStarProjection();

    /*
     * @return projection kind for this type argument
     */
    Variance getProjectionKind();

    /*
     * @return the type of this projection
     */
    KotlinType getType();

    /**
     * Returns a projection with the given name; equality in TypeProjectionBase does not compare
     * names.
     */
    TypeProjection withName(Name name);
}
