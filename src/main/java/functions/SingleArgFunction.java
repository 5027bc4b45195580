package functions;

/** A one-argument function on plain objects: the Kotlin function type (Any?) -> Any? as Java code implements it. */
public interface SingleArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
