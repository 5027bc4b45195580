/*
 * An abstract ApiCallback that adds nothing; subclasses still implement all three hooks.
 */
package app.api;

public abstract class BaseApiCallback<T> extends ApiCallback<T> { }
