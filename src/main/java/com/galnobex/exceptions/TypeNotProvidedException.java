/*
 * Checked exception with no message or fields; callers catch it by type.
 */
package com.galnobex.exceptions;

public class TypeNotProvidedException extends Exception {
}
