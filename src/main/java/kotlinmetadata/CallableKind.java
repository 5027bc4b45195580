/*
 * Lists four callable kinds: function, property, property getter, property setter.
 */
package kotlinmetadata;

public enum CallableKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
