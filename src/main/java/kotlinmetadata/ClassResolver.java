/*
 * Maps an ApduCommandType to a BindingHolder through its single resolve method.
 */
package kotlinmetadata;

import apdu.ApduCommandType;

public interface ClassResolver {
    BindingHolder resolve(ApduCommandType apduCommand);
}
