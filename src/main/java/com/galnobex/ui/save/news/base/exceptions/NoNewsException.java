/*
 * Checked exception with no fields or message; its type alone signals the condition.
 */
package com.galnobex.ui.save.news.base.exceptions;

public class NoNewsException extends Exception {
}
