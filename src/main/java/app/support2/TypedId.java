/*
 * Names an entity instance by type name, optional description and a long id, and renders them as
 * type<id>, adding the description in parentheses when present. create draws ids from one
 * process-wide counter, so its ids start at 1 and rise by one per call.
 */
package app.support2;

import app.screen.LoggerProvider;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Specifically identifies an instance of a type of entity.
 */
public final class TypedId {

    public static final AtomicLong ID_COUNTER = new AtomicLong();

    public final String typeName;
    public final String description;
    public final long id;

    public TypedId(String typeName, String description, long id) {
        LoggerProvider.checkNotNull(typeName, "typeName");
        // The type name must be non-null and non-empty; description may be null.
        LoggerProvider.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.description = description;
        this.id = id;
    }

    public static TypedId create(Class<?> clazz, String description) {
        String simpleName = clazz.getSimpleName();
        // Anonymous classes have an empty simple name, so the package prefix and its dot are cut
        // from the full name, e.g. com.x.Foo$1 gives Foo$1.
        String typeName = simpleName.isEmpty()
                ? clazz.getName().substring(clazz.getPackage().getName().length() + 1)
                : simpleName;
        return new TypedId(typeName, description, ID_COUNTER.incrementAndGet());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(typeName + "<" + id + ">");
        // With a null description the result is e.g. Foo<3>; otherwise Foo<3>: (text).
        if (description != null) {
            builder.append(": (");
            builder.append(description);
            builder.append(')');
        }
        return builder.toString();
    }

}
