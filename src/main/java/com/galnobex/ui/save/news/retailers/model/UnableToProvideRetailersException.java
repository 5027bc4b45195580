package com.galnobex.ui.save.news.retailers.model;

/**
 * Thrown when the retailers can't be provided.
 */
public class UnableToProvideRetailersException extends Exception {

    /**
     * @param reason the detail message describing why the retailers can't be provided.
     */
    public UnableToProvideRetailersException(String reason) {
        // The reason becomes the message returned by getMessage().
        super(reason);
    }
}
