/*
 * Runs one of ten numbered actions chosen by kind, and any other value goes to a failure callback.
 * Each branch casts the three untyped payloads to the types it needs, so callers must pass
 * payloads that match the kind or the cast throws ClassCastException. The branches forward data to
 * listeners, store an RTSP transport, filter and batch tracked events, finish a background sync
 * job, load configuration into an instance, and log save-screen analytics. Kinds 6, 7 and 8 catch
 * and log errors from their work after the casts; the other kinds let exceptions escape run().
 */
package app.background

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.SaveScreenOpenedEvent
import android.app.job.JobParameters
import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.galnobex.network_2.response.rewards.RewardsInfo
import com.galnobex.ui.save.rewards.RewardsFragment

// Runs one of several small tasks, picked by [kind], on the given payloads.
class DispatchRunnable(
    val kind: Int,
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = payload1 as com.google.android.exoplayer2.u_2.a_2
                val pair = payload2 as Pair<*, *>
                val loadData = payload3 as rc.j_2
                // Pair.first must be an Int and Pair.second the source type; both go to k0 in that
                // order, followed by loadData.
                listener.`this$0`.h.k0(
                    pair.first as Int,
                    pair.second as com.google.android.exoplayer2.source.i_2.b_2,
                    loadData
                )
            }
            1 -> {
                val listenerInfo = payload1 as com.google.android.exoplayer2.source.j_2.a_2
                val eventListener = payload2 as com.google.android.exoplayer2.source.j_2
                val loadData = payload3 as rc.j_2
                // This is the same call as kind 0, but the first two arguments come from
                // listenerInfo instead of a Pair.
                eventListener.k0(listenerInfo.a, listenerInfo.b, loadData)
            }
            2 -> {
                payload1 as AdsMediaSource.a_2
                val p = AdsMediaSource.p
                throw NullPointerException()
            }
            3 -> {
                val channel = payload1 as com.google.android.exoplayer2.source.rtsp.b_2
                val transport = payload2 as String
                val socket = payload3 as com.google.android.exoplayer2.source.rtsp.a_2
                // The listener is reached through channel.c, which must be an ig.n_2 whose b is an
                // f_2.c_2; if either cast fails, it throws.
                val listener = (channel.c as ig.n_2).b as com.google.android.exoplayer2.source.rtsp.f_2.c_2
                listener.c = transport
                val interleaved = socket.j()
                val client = listener.`this$0`
                // A result from socket.j() is stored only when it is non-null, keyed by the
                // socket's local port, and only then is client.I set to true.
                if (interleaved != null) {
                    val messageChannel = client.d
                    val localPort = socket.localPort
                    messageChannel.n.c.put(localPort, interleaved)
                    client.I = true
                }
                // h() runs in both cases, after the transport and any stored value are in place.
                client.h()
            }
            4 -> {
                val dispatcher = payload1 as nd.m_2.a_2
                val format = payload2 as com.google.android.exoplayer2.n_2
                val evaluation = payload3 as ub.g_2
                val sdkInt = md.b0_2.a
                val listener = dispatcher.b
                // Passes format and evaluation unchanged to the dispatcher's listener.
                listener.l(format, evaluation)
            }
            5 -> {
                payload1 as ig.k_2.a_2
                throw NullPointerException()
            }
            6 -> {
                val tracker = payload1 as ll.a_2
                val context = payload2 as Context
                val event = payload3 as zl.j_2
                val eventHandler = tracker.c
                val instance = eventHandler.a
                val eventName = event.a
                // All the work after the casts is inside this try, so any failure is logged at
                // level 1 through instance.d and does not leave run().
                try {
                    yl.f_2.b(instance.d, 0, ol.a_2(eventHandler, event), 3)
                    val repository = hl.u_2.f(context, instance)
                    val isEnabled = um.b_2.k(context, instance)
                    val logger = instance.d
                    // Returning here leaves the counter unchanged, so while tracking is disabled
                    // the count never moves toward a flush.
                    if (!isEnabled) {
                        yl.f_2.b(logger, 0, ol.b_2(eventHandler), 3)
                        return
                    }

                    val config = instance.c
                    val isGdprEnabled = repository.t().a
                    val eventsConfig = config.c
                    val gdprWhitelist = eventsConfig.g
                    val eventBlacklist = eventsConfig.d

                    // Blacklisted names are always dropped, and when GDPR is on only whitelisted
                    // names pass. For example, with GDPR on and an empty whitelist every event is
                    // dropped; with GDPR off only the blacklist applies.
                    if (eventBlacklist.contains(eventName) || (isGdprEnabled && !gdprWhitelist.contains(eventName))) {
                        yl.f_2.b(logger, 3, ol.c_2(eventHandler, event), 2)
                        return
                    }

                    eventHandler.a(context, event)
                    // The counter rises only for events that passed the filter and were handed to
                    // the handler.
                    eventHandler.b++

                    bt.b_2.k(context, event, instance)
                    // Names listed in instance.c.c.e trigger the same pl.l_2.b call at once,
                    // without resetting the batch counter.
                    if (instance.c.c.e.contains(eventName)) {
                        pl.l_2.b(context, instance)
                    }
                    yl.f_2.b(logger, 0, ol.d(eventHandler), 3)

                    // Flush once the batch size is reached.
                    if (eventHandler.b == config.c.c) {
                        // The check uses equality. With a batch size of 20, the 20th accepted
                        // event calls pl.l_2.b and sets the counter back to 0, so the next flush
                        // comes after 20 more.
                        yl.f_2.b(logger, 0, ol.e_2(eventHandler), 3)
                        pl.l_2.b(context, instance)
                        eventHandler.b = 0
                    }
                } catch (t: Throwable) {
                    instance.d.a(1, t, ol.f_2(eventHandler))
                }
            }
            // If pl.l_2.g reports the SDK as not initialised, this runs pl.l_2.f with the job
            // parameters. It then runs the periodic step for matching sync types and reports
            // completion to the job callback.
            7 -> {
                val context = payload1 as Context
                val jobParameters = payload2 as s.c_2
                val syncType = payload3 as String
                val executor = pl.l_2.a
                try {
                    yl.f_2.a_2.b(0, pl.m_2.a, 3)
                    val isInitialised = pl.l_2.g(context)
                    yl.f_2.a_2.b(0, pl.n_2(isInitialised), 3)
                    if (!isInitialised) {
                        pl.l_2.f(context, jobParameters)
                    }
                    // Only these two sync type strings run the extra step; any other type goes
                    // straight to completion.
                    if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                        pl.l_2.b_4.b(context, syncType)
                    }
                    // Notify the job callback that the work is done.
                    (jobParameters.b as wl.b_2).a(ff.d(jobParameters.a as JobParameters))
                } catch (exception: Throwable) {
                    // If any step above throws, the error is logged and the completion callback is
                    // never reached.
                    yl.f_2.a_2.a(1, exception, pl.o_2.a)
                }
            }
            8 -> {
                val initializer = payload1 as n5.t_2
                val context = payload2 as Context
                val instance = payload3 as zl.r_2
                val logger = instance.d
                try {
                    yl.f_2.b(logger, 0, ul.h_2(initializer), 3)
                    val config = km.c_2().a(context, instance)
                    // The config is assigned before the later steps, so it stays set even if one
                    // of them throws.
                    instance.c = config

                    if (config.f.b) {
                        val logAdapter = yl.g_2(context, instance)
                        // A failure to add to logger.d is ignored, so the adapter is still added
                        // to yl.c_2.a_5.
                        try {
                            logger.d.add(logAdapter)
                        } catch (exception: Exception) {
                        }
                        yl.c_2.a_5.add(logAdapter)
                    }

                    if (hl.u_2.f(context, instance).X()) {
                        val state = instance.b
                        state.e = gl.h_2(5, true)
                    }

                    val set = hl.u_2.f(context, instance).v()
                    // A null set leaves the existing contents as they are; otherwise its items are
                    // added to them.
                    if (set != null) {
                        hl.u_2.c(instance).a.addAll(set)
                    }
                } catch (exception: Exception) {
                    logger.a(1, exception, ul.i_2(initializer))
                }
            }
            9 -> {
                val info = payload1 as RewardsInfo?
                val state = payload2 as RewardsFragment.ViewState
                val fragment = payload3 as RewardsFragment
                val defaultIndex = RewardsFragment.DEFAULT_INDEX
                // Both balance values are null when info or any link in the chain is null, and
                // they are logged as null.
                val pendingSavingsValue = info?.balance?.pendingSavings?.value?.toDouble()
                val savedMoneyValue = info?.balance?.savedMoney?.value?.toDouble()
                val rewards = info?.rewards
                val transactions = rewards?.list
                val merchantNames = ArrayList<String>()
                val rewardsTypes = ArrayList<String>()
                val rewardsAmounts = ArrayList<Double>()
                if (transactions != null) {
                    // The lists stay empty unless there are transactions and the view is
                    // NORMAL_VIEW. Filled lists share indexes, so with two transactions, index 1
                    // of each list describes the second one.
                    if (transactions.isNotEmpty() && state == RewardsFragment.ViewState.NORMAL_VIEW) {
                        for (transaction in transactions) {
                            merchantNames.add(transaction.merchant.name)
                            rewardsTypes.add(transaction.type.name)
                            rewardsAmounts.add(transaction.amount)
                        }
                    }
                }
                Analytics.logEvent(SaveScreenOpenedEvent(pendingSavingsValue, savedMoneyValue, merchantNames, rewardsTypes, rewardsAmounts))
                // The count and both timestamps are logged on every open, even when the lists are
                // empty.
                Analytics.logValue("Save Screen Opened Count", 1.0)
                Analytics.logTimestamped("First Time Save Screen Opened", false)
                Analytics.logTimestamped("Last Time Save Screen Opened", false)
                // Cancels any pending hideRunnable posted to the fragment's handler.
                fragment.handler.removeCallbacks(fragment.hideRunnable)
            }
            else -> {
                // Send the failure to the callback.
                val owner = payload1 as yo0.g_2.b_2.a
                val callback = payload2 as yo0.d
                val error = payload3 as Throwable
                // This branch is reached for any kind other than 0 to 9, and it passes the owner's
                // enclosing instance as the failing object.
                callback.onFailure(owner.`this$0`, error)
            }
        }
    }
}
