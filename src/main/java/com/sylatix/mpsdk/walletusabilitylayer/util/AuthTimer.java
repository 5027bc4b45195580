/*
 * Runs one process-wide countdown of a card's CVM reset timeout and reports it by local broadcast
 * under a caller-given tag. start stops any earlier run, sends a started event, then posts the
 * creation of a CountDownTimer to the main thread; that timer sends an update each second and, at
 * the end, clears the authentication status and sends an expired event. restart reuses the stored
 * tag and card. A generation counter, shared under the instance lock, keeps a posted start that
 * was overtaken from creating a timer.
 */
package com.sylatix.mpsdk.walletusabilitylayer.util;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletIntent;

/**
 * How long a user authentication stays valid for a payment: the card's CVM reset timeout. The
 * receivers under the given tag hear when it starts, each second, and when it expires; at expiry
 * the authentication is cleared.
 */
public final class AuthTimer {

    private static final AuthTimer INSTANCE = new AuthTimer();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CountDownTimer mTimer;
    private String mTag;
    private WulCard mCard;
    /**
     * Bumped by every stop, and so by every start; a posted runnable builds its timer only if the
     * value it captured is still current.
     */
    private int mGeneration;

    private AuthTimer() {
    }

    public static AuthTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String tag, WulCard card) {
        stop();
        this.mTag = tag;
        this.mCard = card;
        // A null card, or one without an MCBP card, falls back to 30 seconds; a timeout of 20
        // gives a 20 000 ms countdown ticking every 1 000 ms.
        final int seconds = card != null && card.getMcbpCard() != null ? card.getMcbpCard().getCvmResetTimeout() : 30;
        // The started event carries the full seconds and goes out before the timer exists, because
        // the timer is built later on the main thread.
        send(WalletIntent.EVENT_AUTH_TIMER_STARTED, seconds);
        final int generation = mGeneration;
        // CountDownTimer runs its callbacks on the looper of the thread that creates it, so
        // creation is posted to the main looper whatever thread calls start.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AuthTimer.this) {
                    // A stop or a newer start between posting and running has changed mGeneration;
                    // returning here keeps the superseded run from starting.
                    if (generation != mGeneration) {
                        return;
                    }
                    mTimer = new CountDownTimer(seconds * 1000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division floors, so 19 400 ms left is reported as 19.
                            send(WalletIntent.EVENT_AUTH_TIMER_UPDATED, (int) (millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // The status is cleared before receivers hear of expiry, so a receiver
                            // reacting to the event already sees it cleared.
                            WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().clearAuthenticationStatus();
                            send(WalletIntent.EVENT_AUTH_TIMER_EXPIRED, 0);
                        }
                    }.start();
                }
            }
        });
    }

    /** Starts again with the last tag and card; does nothing when it never ran. */
    public synchronized void restart() {
        // stop leaves mTag and mCard set, so restart after stop runs again with them; mTag is null
        // only if start was never called or was called with a null tag.
        if (mTag != null) {
            start(mTag, mCard);
        }
    }

    public synchronized void stop() {
        mGeneration++;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void send(int eventId, int secondsRemaining) {
        // Without the application or a tag there is nowhere to broadcast, so the event is dropped.
        if (Wul.getApplication() == null || mTag == null) {
            return;
        }
        Intent intent = new Intent(mTag);
        intent.putExtra(WalletIntent.EVENT_ID, eventId);
        intent.putExtra(WalletIntent.SECONDS_REMAINING, secondsRemaining);
        LocalBroadcastManager.getInstance(Wul.getApplication()).sendBroadcast(intent);
    }
}
