/*
 * Builds SessionManager objects from eleven providers, one for each constructor argument: a
 * coroutine scope, dispatchers, an Android context, a set of Clearable objects, a token store, the
 * AuthApi service, a payment module factory, an analytics sink, an app logger, a network
 * controller and a notification router. The constructor only stores the providers, and nothing is
 * fetched until get runs. Each get call pulls one value from every provider in constructor order
 * and hands them to newInstance, so a provider that creates fresh objects gives each new manager
 * its own dependency.
 */
package com.galnobex.network;

import android.content.Context;

import androidx.datastore.preferences.protobuf.n_2;

import app.coroutines.dispatchers.DispatcherFactory;
import app.common2.Clearable;
import app.notifications.core.NotificationRouter;
import app.supply.Supplier2;
import app.telemetry.LogSink;
import app.wallet.PaymentModuleFactory;

import analytics3.AnalyticsEvent;

import crash.AppLogger;

import kotlinx.coroutines.CoroutineScope;

import pas.api.AuthApi;

import session.TokenStore;

import java.util.Set;

public final class SessionManager_Factory implements Supplier2<SessionManager> {
  private final Supplier2<CoroutineScope> scopeProvider;

  private final Supplier2<DispatcherFactory> dispatcherProvider;

  private final Supplier2<Context> contextProvider;

  private final Supplier2<Set<Clearable>> userSessionClearablesProvider;

  /**
   * Field names follow the SessionManager parameter names, while the types show what is actually
   * provided; for example, secureSharedPrefsProvider yields a TokenStore.
   */
  private final Supplier2<TokenStore> secureSharedPrefsProvider;

  private final Supplier2<AuthApi> authRetrofitServiceProvider;

  private final Supplier2<PaymentModuleFactory> serviceLocatorProvider;

  /**
   * Generic types are invariant, so the supplied sink must be declared with exactly these two type
   * arguments.
   */
  private final Supplier2<LogSink<AnalyticsEvent, n_2>> analyticsLoggerProvider;

  private final Supplier2<AppLogger> crashlyticsProvider;

  private final Supplier2<SessionNetworkController> networkControllerProvider;

  private final Supplier2<NotificationRouter> notificationDispatcherProvider;

  public SessionManager_Factory(Supplier2<CoroutineScope> scopeProvider,
      Supplier2<DispatcherFactory> dispatcherProvider,
      Supplier2<Context> contextProvider,
      Supplier2<Set<Clearable>> userSessionClearablesProvider,
      Supplier2<TokenStore> secureSharedPrefsProvider,
      Supplier2<AuthApi> authRetrofitServiceProvider,
      Supplier2<PaymentModuleFactory> serviceLocatorProvider,
      Supplier2<LogSink<AnalyticsEvent, n_2>> analyticsLoggerProvider,
      Supplier2<AppLogger> crashlyticsProvider,
      Supplier2<SessionNetworkController> networkControllerProvider,
      Supplier2<NotificationRouter> notificationDispatcherProvider) {
    // Only the references are stored; a null provider is accepted here and fails only when get
    // calls it.
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.userSessionClearablesProvider = userSessionClearablesProvider;
    this.secureSharedPrefsProvider = secureSharedPrefsProvider;
    this.authRetrofitServiceProvider = authRetrofitServiceProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.notificationDispatcherProvider = notificationDispatcherProvider;
  }

  @Override
  public SessionManager get() {
    // Arguments are fetched left to right in constructor order. If a provider throws, the later
    // providers are not called and no SessionManager is built.
    return newInstance(scopeProvider.get(), dispatcherProvider.get(), contextProvider.get(), userSessionClearablesProvider.get(), secureSharedPrefsProvider.get(), authRetrofitServiceProvider.get(), serviceLocatorProvider.get(), analyticsLoggerProvider.get(), crashlyticsProvider.get(), networkControllerProvider.get(), notificationDispatcherProvider.get());
  }

  /**
   * Works the same as calling the constructor and performs no checks on the providers.
   */
  public static SessionManager_Factory create(Supplier2<CoroutineScope> scopeProvider,
      Supplier2<DispatcherFactory> dispatcherProvider,
      Supplier2<Context> contextProvider,
      Supplier2<Set<Clearable>> userSessionClearablesProvider,
      Supplier2<TokenStore> secureSharedPrefsProvider,
      Supplier2<AuthApi> authRetrofitServiceProvider,
      Supplier2<PaymentModuleFactory> serviceLocatorProvider,
      Supplier2<LogSink<AnalyticsEvent, n_2>> analyticsLoggerProvider,
      Supplier2<AppLogger> crashlyticsProvider,
      Supplier2<SessionNetworkController> networkControllerProvider,
      Supplier2<NotificationRouter> notificationDispatcherProvider) {
    return new SessionManager_Factory(scopeProvider, dispatcherProvider, contextProvider, userSessionClearablesProvider, secureSharedPrefsProvider, authRetrofitServiceProvider, serviceLocatorProvider, analyticsLoggerProvider, crashlyticsProvider, networkControllerProvider, notificationDispatcherProvider);
  }

  /**
   * Builds a SessionManager directly from ready values without providers; get delegates here, so
   * both paths construct the manager the same way.
   */
  public static SessionManager newInstance(CoroutineScope scope, DispatcherFactory dispatcherFactory,
      Context context, Set<Clearable> userSessionClearables, TokenStore secureSharedPrefs,
      AuthApi authRetrofitService, PaymentModuleFactory serviceLocator,
      LogSink<AnalyticsEvent, n_2> analyticsLogger, AppLogger crashlytics,
      SessionNetworkController networkController, NotificationRouter notificationDispatcher) {
    return new SessionManager(scope, dispatcherFactory, context, userSessionClearables, secureSharedPrefs, authRetrofitService, serviceLocator, analyticsLogger, crashlytics, networkController, notificationDispatcher);
  }
}
