package com.sylatix.mchipengine.apduprocessing;

import java.util.HashMap;

/**
 * The command handlers by instruction byte (INS): each handler class registers itself when first
 * loaded, and the APDU session looks the handler of each command up here.
 */
public final class b_2 {

    private static final HashMap<Byte, Class<?>> HANDLERS = new HashMap<>();

    private b_2() {
    }

    /** Registers the handler class of an instruction byte; a later registration replaces it. */
    public static synchronized void i(byte ins, Class<?> handler) {
        HANDLERS.put(ins, handler);
    }

    /** The handler class of an instruction byte, or null when none is registered. */
    public static synchronized Class<?> get(byte ins) {
        return HANDLERS.get(ins);
    }
}
