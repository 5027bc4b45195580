/*
 * Versioned 'alis' box whose header is built with the two-argument BoxHeader constructor. Only the
 * self-reference form is handled: when flag bit 0 is set, writeBody emits just the 4-byte
 * version/flags word and describe appends ": 'self'". When the bit is clear, both methods end by
 * throwing.
 */
package sollanex;

import app.screen.LoggerProvider;

import java.nio.ByteBuffer;
import java.util.HashSet;

public final class AliasBox extends VersionedBox {

    public static final int SELF_VALUE;

    static {
        SELF_VALUE = 0;
        HashSet reservedValues = new HashSet();
        reservedValues.add(14);
        reservedValues.add(15);

    }

    public AliasBox() {
        super(new BoxHeader("alis", 0));
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        super.writeBody(bb);
        // Bit 0 of flags selects the self-reference form; the other flag bits are ignored here.
        boolean relative = (flags & 1) != 0;
        if (!relative) {
            LoggerProvider.toBytes(null);
            throw null;
        }
    }

    @Override
    public final void describe(StringBuilder sb) {
        super.describe(sb);
        sb.append(": ");
        boolean relative = (flags & 1) == 0 ? false : true;
        if (!relative) {
            throw null;
        }
        sb.append("'self'");
    }
}
