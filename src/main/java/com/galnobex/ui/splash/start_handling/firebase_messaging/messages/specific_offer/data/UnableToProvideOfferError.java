package com.galnobex.ui.splash.start_handling.firebase_messaging.messages.specific_offer.data;

/**
 * Despite the Error suffix, a checked Exception, not a java.lang.Error subclass.
 */
public class UnableToProvideOfferError extends Exception {

}
