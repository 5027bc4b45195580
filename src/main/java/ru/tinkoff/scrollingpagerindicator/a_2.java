/*
 * Abstract base implementing GalriLioIndicator.b_2 for any T, adding no members.
 */
package ru.tinkoff.scrollingpagerindicator;

public abstract class a_2<T> implements GalriLioIndicator.b_2<T> {}
