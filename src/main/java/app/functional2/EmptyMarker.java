/*
 * Empty marker interface that declares no methods; implementing it only adds a type.
 */
package app.functional2;

public interface EmptyMarker {
}
