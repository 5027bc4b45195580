/*
 * Declares a factory for the parts of a Components setup. Store and settings take no input;
 * providers, handlers, binders, callbacks and listeners are built around the given lambdas; and a
 * Session is built from SessionData, a run type and a SessionError.
 */
package app.fallback

import app.types.RunTypes

interface ComponentFactory {

    fun createStore(): Components.Store

    fun createSettings(): Components.Settings

    fun createProvider(block: () -> Any?): Components.Provider

    fun createHandler(block: () -> Any?): Components.Handler

    fun createCallback(block: (Any?) -> Any?): Components.Callback

    fun createBinder(block: () -> Any?): Binder

    fun createListener(block: (Any?) -> Any?): Components.Listener

    fun createSession(
        data: SessionData,
        runType: RunTypes.RunType,
        outputError: SessionError
    ): Session
}
