package kotlinmetadata;

/** What a ClassResolver resolves to; named as a return type only. */
public interface BindingHolder {
}
