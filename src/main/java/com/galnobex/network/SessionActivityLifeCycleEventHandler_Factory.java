/*
 * Supplies SessionActivityLifeCycleEventHandler instances built from a SessionManager. Each get
 * call asks the stored provider for a SessionManager and builds a new handler with it, so whether
 * handlers share a manager depends on what that provider returns. The static create and
 * newInstance methods build the factory or the handler directly.
 */
package com.galnobex.network;

import app.supply.Supplier2;

public final class SessionActivityLifeCycleEventHandler_Factory implements Supplier2<SessionActivityLifeCycleEventHandler> {
  private final Supplier2<SessionManager> sessionManagerProvider;

  public SessionActivityLifeCycleEventHandler_Factory(
      Supplier2<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionActivityLifeCycleEventHandler get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static SessionActivityLifeCycleEventHandler_Factory create(
      Supplier2<SessionManager> sessionManagerProvider) {
    return new SessionActivityLifeCycleEventHandler_Factory(sessionManagerProvider);
  }

  public static SessionActivityLifeCycleEventHandler newInstance(SessionManager sessionManager) {
    return new SessionActivityLifeCycleEventHandler(sessionManager);
  }
}
