package com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions;

/**
 * Checked exception adding nothing to Exception; callers catch it by type.
 */
public class MessageDataNotProvidedException extends Exception {
}
