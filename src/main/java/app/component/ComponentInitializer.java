/*
 * Contract for creating a component of type T from a Context and naming the initializer classes it
 * depends on.
 */
package app.component;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer<T> {

    T create(Context context);

    List<Class<? extends ComponentInitializer<?>>> getDependencies();
}
