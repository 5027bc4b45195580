package tordatix;

import app.livedata.ConversionUtils;

/**
 * Final subclass that adds nothing, so it offers only what ConversionUtils has.
 */
public final class FunctionBase extends ConversionUtils {
}
