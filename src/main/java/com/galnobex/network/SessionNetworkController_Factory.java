/*
 * Creates SessionNetworkController objects, which need no dependencies. create returns one shared
 * factory held in InstanceHolder, while get and newInstance build a new controller on every call.
 */
package com.galnobex.network;

import app.supply.Supplier2;

public final class SessionNetworkController_Factory implements Supplier2<SessionNetworkController> {
  @Override
  public SessionNetworkController get() {
    return newInstance();
  }

  public static SessionNetworkController_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SessionNetworkController newInstance() {
    return new SessionNetworkController();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first used, which happens on the first call to create.
     */
    private static final SessionNetworkController_Factory INSTANCE = new SessionNetworkController_Factory();

    public static SessionNetworkController_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
