/*
 * Contract for handling one command: process receives the raw command bytes together with a
 * ComponentHolder, and execute produces the ResponseApdu or fails with MChipEngineException.
 */
package com.sylatix.mchipengine.apduprocessing;

import app.database.cache.ComponentHolder;

import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;
import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

public interface ApduProcessor2
{
    void process(final byte[] apduData,
                 ComponentHolder holder) throws MChipContactlessTransactionIncidentException;


    ResponseApdu execute() throws MChipEngineException;
}
