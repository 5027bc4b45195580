package prinotra;

import lormelor.LormeLorServices;

/** Holds the SDK services the manager's communicators are built with. */
public final class CommunicatorFactory {

    public final LormeLorServices services;

    public CommunicatorFactory(LormeLorServices services) {
        this.services = services;
    }
}
