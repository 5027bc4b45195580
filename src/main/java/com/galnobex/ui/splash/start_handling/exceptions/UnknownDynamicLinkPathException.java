package com.galnobex.ui.splash.start_handling.exceptions;

/**
 * Marker checked exception with the default no-argument constructor and no message.
 */
public class UnknownDynamicLinkPathException extends Exception {}
