/*
 * Drives the shield screen by its ShieldMode. onStart closes the view for an overlay, opens lock
 * settings for a missing screen lock, or starts watching user status after a key-generation error.
 * reportBlockReason logs analytics and shows the matching message. Rx subscriptions collect in one
 * CompositeDisposable, which onDestroy disposes while dropping the view and navigator.
 */
package shield;

import analytics.events.AnalyticsLogger;
import analytics.events.EventDate;
import analytics.events.FirstTimeScreenLockNotSet;
import analytics.events.LastTimeScreenLockNotSetEvent;
import analytics.events.ScreenLockNotSetEvent;

import app.crypto.CryptoUtils;
import app.reactive2.RxExtensionsKt2;
import app.reactive2.ResultConsumer;
import app.pas.callbacks.DispatchFunction;
import app.pas.callbacks.SwitchingFunction;
import app.ui.ValueHolder;
import app.wallet.flow.SupportChatRepository;

import com.galnobex.ui.payment.shield.view.ShieldActivity;

import config.ConfigHolder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import domain.profile.ProfileFlowProvider;

import functions.SchedulerUtils;

import io.EventFactory;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Scheduler;
import scheduling.Schedulers;

import contract.ShieldView;

import io.reactivex.rxjava3.core.Single;

public final class ShieldPresenter extends ValueHolder<ShieldView> implements contract.ShieldPresenterContract {
	public final CompositeDisposable disposables = new CompositeDisposable();
	public final ShieldActivity.ShieldMode reason;
	/**
	 * Created in onStart, and the screen-lock branch of reportBlockReason passes it to
	 * ScreenLockNotSetEvent, so onStart has to run first.
	 */
	public EventDate analytics;
	public ConfigHolder navigator;
	public final ProfileFlowProvider shieldState;
	public final SupportChatRepository statusSource;

	public ShieldPresenter(ShieldView shieldView, ShieldActivity.ShieldMode shieldMode, ProfileFlowProvider state, SupportChatRepository statusSource, ConfigHolder navigator) {
		super(shieldView);
		this.reason = shieldMode;
		this.navigator = navigator;
		this.shieldState = state;
		this.statusSource = statusSource;
	}

	@Override
	public final void onStart() {
		this.analytics = new EventDate();
		switch (reason) {
			case OVERLAY_DETECTED:
				// Sets the static CryptoUtils.overlayCheckEnabled to FALSE, a global change that
				// outlives this presenter, before closing the view.
				CryptoUtils.overlayCheckEnabled = Boolean.FALSE;
				this.value.close();
				break;
			case MISSING_SCREEN_LOCK:
				this.value.openLockSettings();
				break;
			case ENCRYPTION_KEY_GENERATING_ERROR:
				observeStatus();
				break;
			default:
				break;
		}
	}

	@Override
	public final void onDestroy() {
		this.value = null;
		this.navigator = null;
		// Disposal cancels every stream added to disposables, so their callbacks stop reaching the
		// cleared view.
		this.disposables.dispose();
	}

	@Override
	public final void reportBlockReason() {
		switch (reason) {
			case OVERLAY_DETECTED:
				navigator.track(EventFactory.create("overlay_detected"));
				value.showOverlayDetected();
				break;
			case MISSING_SCREEN_LOCK: {
				AnalyticsLogger.logValue("Screen Lock Not Set Count", 1.0);
				AnalyticsLogger.logProperty(new FirstTimeScreenLockNotSet(), true);
				AnalyticsLogger.logProperty(new LastTimeScreenLockNotSetEvent(), false);
				AnalyticsLogger.logEvent(new ScreenLockNotSetEvent(analytics, value.getBgBlogHelper()));
				navigator.track(EventFactory.create("screen_lock_not_set"));
				// Watches the profile stream on the main thread with a SwitchingFunction bound to
				// this presenter, and the subscription is kept so onDestroy ends it.
				Disposable subscription = RxExtensionsKt2.observeWithLifecycle(shieldState.observeProfile(false, true), Schedulers.mainThread(), new SwitchingFunction(this, 2));
				disposables.add(subscription);
				break;
			}
			case ENCRYPTION_KEY_GENERATING_ERROR:
				navigator.track(EventFactory.create("overlay_detected"));
				value.showEncryptionError();
				break;
			default:
				break;
		}
	}

	@Override
	public final void observeStatus() {
		Single flowable = statusSource.createUserStateStream();
		Scheduler scheduler = Schedulers.mainThread();
		DispatchFunction func = new DispatchFunction(this, 1);
		Single observed = flowable.observeOn(scheduler);
		// Successes go through ResultConsumer to DispatchFunction and errors go to
		// SchedulerUtils.ERROR_HANDLER, both delivered on the main thread by the observeOn above.
		ConsumerSingleObserver subscriber = new ConsumerSingleObserver(new ResultConsumer<>(func), SchedulerUtils.ERROR_HANDLER);
		observed.subscribe(subscriber);
		disposables.add(subscriber);
	}

	@Override
	public final void onActionButtonClicked() {
		// Reruns the mode handling with a fresh EventDate, and in the key-error mode this opens
		// another status subscription.
		onStart();
	}

	/** The secondary action leads to support. */
	@Override
	public final void onSecondaryActionClicked() {
		value.openSecurityPrompt();
	}

	@Override
	public final void onRetry() {
		// Each retry adds a new subscriber to disposables, so earlier ones stay until they finish
		// or onDestroy runs.
		observeStatus();
	}
}
