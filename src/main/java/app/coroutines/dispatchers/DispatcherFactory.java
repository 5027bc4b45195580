package app.coroutines.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

/** The coroutine dispatchers the app's work runs on, so that tests can hand in others. */
public interface DispatcherFactory {
    CoroutineDispatcher getIo();

    CoroutineDispatcher getDefault();

    CoroutineDispatcher getMain();
}
