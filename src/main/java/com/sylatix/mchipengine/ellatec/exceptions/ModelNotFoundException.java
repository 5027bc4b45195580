/*
 * Checked engine exception that carries an empty message and no other data.
 */
package com.sylatix.mchipengine.ellatec.exceptions;

public class ModelNotFoundException extends MchipEngineCheckedException {

    /**
     * Constructor.
     */
    public ModelNotFoundException() {
        super("");
    }

}
