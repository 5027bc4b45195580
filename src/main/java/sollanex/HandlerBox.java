/*
 * Versioned 'hdlr' box. After the flags word, writeBody emits the bytes of the handler type,
 * component name and component subtype, then two 32-bit ints, and then the name's bytes. The
 * two-argument constructor sets the subtype to "appl", both ints to 0 and the name to an empty
 * string.
 */
package sollanex;

import app.screen.LoggerProvider;

import java.nio.ByteBuffer;

public final class HandlerBox extends VersionedBox {
    public String handlerType;
    public String componentName;
    public String componentSubType;
    public int flags2;
    public int flagsMask;
    public String name;

    public HandlerBox() {
        super(new BoxHeader("hdlr"));
    }

    public HandlerBox(String handlerType, String componentName) {
        super(new BoxHeader("hdlr"));
        this.handlerType = handlerType;
        this.componentName = componentName;
        this.componentSubType = "appl";
        this.flags2 = 0;
        this.flagsMask = 0;
        this.name = "";
    }

    @Override
    public final void writeBody(ByteBuffer bb) {
        super.writeBody(bb);
        bb.put(LoggerProvider.toBytes(this.handlerType));
        bb.put(LoggerProvider.toBytes(this.componentName));
        bb.put(LoggerProvider.toBytes(this.componentSubType));
        bb.putInt(this.flags2);
        bb.putInt(this.flagsMask);
        // A null name writes nothing, so the body ends right after flagsMask.
        if (this.name != null) {
            bb.put(LoggerProvider.toBytes(this.name));
        }

    }
}
