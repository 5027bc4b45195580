package app.emv.model;

import com.sylatix.mchipengine.MChipLogger;

import app.screen.LoggerProvider;

/**
 * Base for the model holders: one public mutable value and a logger.
 */
public abstract class EmvValueHolder<T> {

    public final MChipLogger logger = LoggerProvider.getLogger();

    public T value;

}
