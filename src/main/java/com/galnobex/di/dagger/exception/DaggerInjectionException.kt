/*
 * Declares an exception type that carries no message or cause.
 */
package com.galnobex.di.dagger.exception

class DaggerInjectionException : Exception()
