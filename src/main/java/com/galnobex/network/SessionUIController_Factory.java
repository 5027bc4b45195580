/*
 * Builds SessionUIController objects from an AppLogger provider. The factory keeps only the
 * provider, and each get call fetches a logger and constructs a new controller. The static create
 * and newInstance methods build the factory or the controller without going through a provider.
 */
package com.galnobex.network;

import app.supply.Supplier2;

import crash.AppLogger;

public final class SessionUIController_Factory implements Supplier2<SessionUIController> {
  private final Supplier2<AppLogger> crashlyticsProvider;

  public SessionUIController_Factory(Supplier2<AppLogger> crashlyticsProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public SessionUIController get() {
    return newInstance(crashlyticsProvider.get());
  }

  public static SessionUIController_Factory create(
      Supplier2<AppLogger> crashlyticsProvider) {
    return new SessionUIController_Factory(crashlyticsProvider);
  }

  public static SessionUIController newInstance(AppLogger crashlytics) {
    return new SessionUIController(crashlytics);
  }
}
