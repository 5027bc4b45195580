package com.galnobex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.network.ServerUrls
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import org.robolectric.Robolectric
import com.galnobex.security.pin.ui.EnterPinState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pin.ui.PinKey
import pinentry.PinFragment
import preferences.BasePreferences
import app.status.CardStatus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.util.UUID

/** The app with its servers pointed at a stand-in started before its graph builds the clients. */
class StandInApp : GalnoBex() {
    lateinit var server: StandInServer

    override fun onCreate() {
        server = StartRun.server()
        // A fresh process: no database helper left from an earlier test's app (its database is closed).
        com.galnobex.loyalty.startFreshDb(this)
        // Nor a Google Pay module set up once by an earlier test's app (its context, its server).
        for (name in listOf("cachedTokenManager", "cachedStore")) app.gpay2.WalletManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        TestRecomposer.install()
        trackActivities(this)
        super.onCreate()
    }

    /** Robolectric ends each test's app here: its stand-in goes, so it frees the process's port for later tests. */
    override fun onTerminate() {
        server.stop()
        endSession(this)
        super.onTerminate()
    }
}

/**
 * An ended test's app no longer logs out: screens it leaves open (the crypto assets' refresh loop) keep
 * calling this process's stand-in port with its old token, and its logout on their 401 would wipe
 * the running test's app (GalnoBex.getApplication(): its token, preferences, payment module).
 */
fun endSession(app: GalnoBex) {
    (app.component as? app.di2.AppComponent)?.sessionNetworkControllerProvider?.get()?.onSessionInvalidated = {}
    // Its screens end with it: one left open kept its dialogs' windows and observers, and a late answer
    // dismissing such a dialog in a later test (whose main looper no longer holds the window's frame barrier) threw there.
    openActivities.remove(app)?.toList()?.forEach {
        runCatching { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
    }
}

private val openActivities = java.util.WeakHashMap<GalnoBex, MutableSet<Activity>>()

/** Keeps the activities [app] creates and has not destroyed, for endSession. */
private fun trackActivities(app: GalnoBex) {
    val open = mutableSetOf<Activity>().also { openActivities[app] = it }
    app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) { open += activity }
        override fun onActivityDestroyed(activity: Activity) { open -= activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
    })
}

/**
 * The app as the tests that name no application of their own run it (robolectric.properties): its
 * servers point at this process's stand-in address before its graph builds clients, so the clients
 * it keeps for the process (RestClient's) reach the stand-ins that tests start later.
 */
class ProcessStandInApp : GalnoBex() {
    override fun onCreate() {
        ServerUrls.pointAt(StandInServer.processBaseUrl())
        TestRecomposer.install()
        trackActivities(this)
        super.onCreate()
    }

    override fun onTerminate() {
        endSession(this)
        super.onTerminate()
    }
}

/**
 * Taps this view as a finger does: while it is shown and enabled, at its middle, which lies inside its window, as touches
 * the window hands on there. The touch must reach this view (a label: the control it sits in), not one lying over it.
 */
fun View.tapShown() {
    // A view not laid out yet waits for its frame (the app's clock moves on a frame or two), as a user sees it drawn first.
    if (isLayoutRequested) StartRun.idleFor(32)
    val control = generateSequence(this) { it.parent as? View }.firstOrNull { it.isClickable } ?: this
    check(isShown && isEnabled && control.isEnabled && width > 0 && height > 0) { "not shown, not enabled or of no size (${width}x$height): $this" }
    // One below the window's end in a scrolling parent comes into view as the user swipes it; the next frame lays it out.
    if (requestRectangleOnScreen(Rect(0, 0, width, height), true)) StartRun.idleFor(32)
    // One moving (a pager's page sliding in, which starts a frame or two after the tab's tap) is tapped once it has stood
    // still for three frames, as a finger waits for it (up to a second).
    fun where() = IntArray(2).also { getLocationInWindow(it) }.toList()
    var last = where()
    var still = 0
    for (frame in 1..60) { StartRun.idleFor(16); val now = where(); still = if (now == last) still + 1 else 0; last = now; if (still == 3) break }
    val root = rootView
    val at = IntArray(2).also { getLocationInWindow(it) }
    val origin = IntArray(2).also { root.getLocationInWindow(it) }
    val x = at[0] - origin[0] + width / 2f
    val y = at[1] - origin[1] + height / 2f
    check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "its middle ($x, $y) lies outside the window (${root.width}x${root.height}): $this" }
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
    val reached = touchPath(root, touch(MotionEvent.ACTION_DOWN)).lastOrNull()
    if (reached !== control) {
        touch(MotionEvent.ACTION_CANCEL)
        error("a touch at the middle of $this reaches ${reached ?: "nothing"}, not $control")
    }
    touch(MotionEvent.ACTION_UP)
    // The click the view posts on the touch's end runs (a list's, once its row's press has shown for the pressed-state time).
    StartRun.idleFor(maxOf(100L, ViewConfiguration.getPressedStateDuration() + 16L))
}

/** The views a touch down that [root] [took] went through: each group hands it to its touch target, down to the view that took it. */
private fun touchPath(root: View, took: Boolean): List<View> =
    generateSequence(root.takeIf { took }) { (it as? ViewGroup)?.let { g -> touchTarget.get(g)?.let { t -> touchChild.get(t) as View } } }.toList()

private val touchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
private val touchChild = touchTarget.type.getDeclaredField("child").apply { isAccessible = true }

/** Runs the app the way a user starts it: the server stand-in, then the activities the app starts. */
object StartRun {
    /** Starts the server stand-in and points the app's base URLs at it. */
    fun server(): StandInServer = StandInServer(0).start().also { ServerUrls.pointAt(it.baseUrl()) }

    /** Runs the main looper, while the app's background work posts back, for [millis]. */
    fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            // As Compose's test rule does: state written outside a composition reaches it (the
            // process's snapshot manager runs on Compose's dispatcher, which an earlier test can leave stuck).
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            // The tasks due now, one at a time: an endless animation's frames keep one due, and
            // idle() would never return.
            val looper = shadowOf(Looper.getMainLooper())
            while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * As the looper's idleFor([simMillis]) (the app's clock moves on, its delayed tasks run), but within [millis] of
     * real time: the clock goes on in frame-sized steps and the tasks due are run one at a time, so an endless
     * animation's frames cannot hold it as they hold the looper's own idleFor.
     */
    fun idleFor(simMillis: Long, millis: Long = 5_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        val until = android.os.SystemClock.uptimeMillis() + simMillis
        while (System.currentTimeMillis() < end) {
            while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
            val left = until - android.os.SystemClock.uptimeMillis()
            if (left <= 0) break
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(minOf(left, 16)))
            drawFrames()
        }
    }

    /**
     * The scroll step of the frame the phone draws as the clock moves on (the looper here draws none): each view shown in
     * an activity's window scrolls on as its drawing has it do (a pager's page sliding in).
     */
    private fun drawFrames() {
        fun scroll(v: View) {
            if (!v.isShown) return
            v.computeScroll()
            if (v is ViewGroup) (0 until v.childCount).forEach { scroll(v.getChildAt(it)) }
        }
        openActivities.values.flatten().map { it.window.decorView }.filter { it.isAttachedToWindow }.forEach(::scroll)
    }

    /**
     * Taps home's [send] button, as a user can only while it is shown and enabled, on a device whose network is up, as the
     * system reports it to the app's network callbacks; tapped again while the app's connectivity flow had not yet heard
     * of it (its first answer is "not connected"). The activity the tap started, or null.
     */
    fun tapSend(home: Activity, send: View): Intent? {
        val connectivity = home.getSystemService(android.net.ConnectivityManager::class.java)
        repeat(5) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
            idle(200)
            if (send.isShown && send.isEnabled) send.tapShown()
            nextStarted(2_000)?.let { return it }
        }
        return null
    }

    /** A Branch link made for [data] (JSON) at the server stand-in's Branch API: its address on the app's link host. */
    fun branchLink(data: String): String {
        val alias = UUID.randomUUID().toString().substring(0, 8)
        val body = """{"branch_key":"key_standin_branch","alias":"$alias","data":$data}"""
        OkHttpClient().newCall(Request.Builder().url(ServerUrls.branchApi + "v1/url")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) { "v1/url: ${it.code}" } }
        return "https://" + RuntimeEnvironment.getApplication().getString(R.string.intent_filter_scheme_all_http) + "/" + alias
    }

    /**
     * Opens [link] as the system delivers a tapped link (ACTION_VIEW, BROWSABLE, to the splash) on a phone where the user
     * of [token] is signed in, types the user's [pin] on the splash's unlock dialog and opens the home the splash starts then.
     */
    fun openLink(link: String, token: String, pin: String = "1234"): Activity {
        val app = RuntimeEnvironment.getApplication()
        BasePreferences(app).putUserToken(token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(CardStatus.COMPLETED)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var pad: PinFragment? = null
        val end = System.currentTimeMillis() + 15_000
        while (pad == null && System.currentTimeMillis() < end) {
            idle(100)
            pad = (splash.supportFragmentManager.findFragmentByTag("AuthenticationDialogFragment")?.childFragmentManager
                ?.findFragmentById(R.id.fragmentContainerView)?.childFragmentManager?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as PinFragment?)
                ?.takeIf { it.getViewModel().state.value is EnterPinState.Ready }
        }
        enterPin(checkNotNull(pad) { "no unlock PIN pad on the splash" }, pin)
        return launch(checkNotNull(nextStartedOf(NavigationActivity::class.java)) { "the splash opened no home" })
    }

    /** The next activity the app started, waited for up to [millis]; null if none. */
    fun nextStarted(millis: Long = 10_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + millis
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            // The tasks due, one at a time within the wait (an endless animation keeps one due).
            while (!looper.isIdle && System.currentTimeMillis() < end) looper.runOneTask()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * The next started activity of [type], those started before it passed over, waited for up to [millis]. After a
     * logout it is the landing, opened once the session's clean-up has ended: that clean-up resets whichever app is
     * current, so a test that ends before it would leave it to reset the next test's app.
     */
    fun nextStartedOf(type: Class<out Activity>, millis: Long = 30_000): Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            val next = nextStarted(end - System.currentTimeMillis()) ?: return null
            if (next.component?.className == type.name) return next
        }
        return null
    }

    /** Creates the activity that [intent] names, the way the system would. */
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Launches [first], then every activity started in turn, until none is started for [quietMillis]. */
    fun follow(first: Class<out Activity>, quietMillis: Long = 3_000): Activity {
        var current: Activity = Robolectric.buildActivity(first).setup().get()
        while (true) {
            val next = nextStarted(quietMillis) ?: return current
            current = launch(next)
        }
    }

    /** The texts of the shown TextViews (buttons included) under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view shown under [view] with the label [text] (a button, or the clickable box the label sits in), as a user does. */
    fun tapLabel(view: View, text: String) {
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text && v.width > 0 && v.height > 0 -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A label just shown takes its size at the next layout pass.
        val end = System.currentTimeMillis() + 3_000
        while (find(view) == null && System.currentTimeMillis() < end) idle(50)
        // A finger lands on the label: its touch reaches the button, or the clickable box it sits in.
        checkNotNull(find(view)) { "no \"$text\" shown among ${texts(view)}" }.tapShown()
        idle(100)
    }

    /** Taps [home]'s Services tab, then the tile titled [title] once shown. */
    fun tapServiceTile(home: Activity, title: String) {
        home.findViewById<View>(R.id.tab_services).tapShown()
        val end = System.currentTimeMillis() + 15_000
        fun name(): View? = ArrayList<View>().also { home.findViewById<View>(R.id.nav_host_container).findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown && it.height > 0 }
        // Tiles below the screen's end come up as the user swipes the list up (back to its top at its end).
        fun list(v: View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        while (name() == null && System.currentTimeMillis() < end) {
            idleFor(100)
            list(home.findViewById(R.id.nav_host_container))?.run { scrollBy(0, if (canScrollVertically(1)) 200 else -computeVerticalScrollOffset()) }
        }
        // A finger lands on the title: its touch reaches the tile's row.
        checkNotNull(name()) { "no \"$title\" tile shown" }.tapShown()
    }

    /** Taps what a Compose screen under [view] shows as [text], in any case (a button, a PIN pad key), as a user does. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun tap(view: View, text: String) {
        val click = androidx.compose.ui.semantics.SemanticsActions.OnClick
        fun shown(node: androidx.compose.ui.semantics.SemanticsNode) =
            node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text }
        fun all() = composeRoots(view).filter { it.view.isShown }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        fun find() = all().firstOrNull { node -> shown(node).any { it.equals(text, ignoreCase = true) } && click in node.config }
        // On screen: its part not clipped away (by the screen's end, or its list's) has a size.
        fun onScreen(node: androidx.compose.ui.semantics.SemanticsNode) = node.boundsInRoot.width > 0 && node.boundsInRoot.height > 0
        // What the screen shows is laid out first, as the frame before the user sees it lays it out (Compose's test rule, which draws no frames either, does so).
        composeRoots(view).forEach { it.measureAndLayoutForTest() }
        var node = checkNotNull(find()) { "no \"$text\" to tap among ${all().map(::shown)}" }
        // One below the screen's end (or above its top) comes into view as the user swipes its list.
        val scrollBy = androidx.compose.ui.semantics.SemanticsActions.ScrollBy
        repeat(10) {
            if (onScreen(node)) return@repeat
            val list = generateSequence(node.parent) { it.parent }.firstOrNull { scrollBy in it.config } ?: return@repeat
            list.config[scrollBy].action!!.invoke(0f, node.positionInRoot.y + node.size.height / 2f - list.boundsInRoot.center.y)
            // Its next frame lays the list out scrolled.
            idleFor(300)
            composeRoots(view).forEach { it.measureAndLayoutForTest() }
            node = checkNotNull(find()) { "\"$text\" went as its list scrolled" }
        }
        check(onScreen(node) && androidx.compose.ui.semantics.SemanticsProperties.Disabled !in node.config) { "\"$text\" is not on screen or not enabled: ${node.boundsInRoot}" }
        touch(view, node)
        idle(100)
    }

    /** [node] and the nodes under it, each before those drawn over it. */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The Compose screens shown under [v]. */
    private fun composeRoots(v: View): List<androidx.compose.ui.platform.ViewRootForTest> = when (v) {
        is androidx.compose.ui.platform.ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Checks that the middle of [node] (shown under [view]), where a finger lands on it, lies inside the window. */
    fun checkInWindow(view: View, node: androidx.compose.ui.semantics.SemanticsNode) {
        val window = view.rootView
        val origin = IntArray(2).also { window.getLocationInWindow(it) }
        val middle = node.positionInWindow + androidx.compose.ui.geometry.Offset(node.size.width / 2f - origin[0], node.size.height / 2f - origin[1])
        check(middle.x >= 0 && middle.y >= 0 && middle.x < window.width && middle.y < window.height) { "the middle $middle of ${node.config} lies outside the window (${window.width}x${window.height})" }
    }

    /**
     * Puts a finger on the middle of [node] (shown under [view]), which lies inside the window: a touch down and, a
     * moment later, up, which the window hands on to whatever lies at that point.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun touch(view: View, node: androidx.compose.ui.semantics.SemanticsNode) {
        // A screen just added waits for the frame that lays its views out (a re-created screen is 0x0 until then).
        if (view.rootView.isLayoutRequested || composeRoots(view.rootView).any { it.view.isShown && it.view.width == 0 }) idleFor(32)
        // What the screen shows is laid out first, as the frame before the user sees it lays it out.
        composeRoots(view.rootView).forEach { it.measureAndLayoutForTest() }
        checkInWindow(view, node)
        val window = view.rootView
        val origin = IntArray(2).also { window.getLocationInWindow(it) }
        val at = node.positionInWindow + Offset(node.size.width / 2f, node.size.height / 2f)
        val x = at.x - origin[0]
        val y = at.y - origin[1]
        // No enabled clickable node of its screen drawn after it (over it, or inside it) lies at that point.
        val screen = composeRoots(window).first { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } }
        val drawn = nodes(screen.semanticsOwner.unmergedRootSemanticsNode).let { all -> all.drop(all.indexOfFirst { it.id == node.id } + 1) }
        val over = drawn.firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.boundsInWindow.contains(at) }
        check(over == null) { "a touch at the middle of ${node.config} reaches ${over?.config} drawn over it" }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int) = window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        // The touch reaches the node's screen.
        val path = touchPath(window, send(MotionEvent.ACTION_DOWN))
        if (screen.view !in path) {
            send(MotionEvent.ACTION_CANCEL)
            error("a touch at the middle of ${node.config} reaches ${path.lastOrNull() ?: "nothing"}, not its screen ${screen.view}")
        }
        idleFor(50)
        send(MotionEvent.ACTION_UP)
        idleFor(100)
    }

    /** Every fragment under [fm], its fragments' children included. */
    fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The state dialog a screen of [activity] shows: each screen shows its own, among its child fragments. */
    fun stateDialog(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.DialogFragment? =
        fragments(activity.supportFragmentManager).firstOrNull { it.tag == "generic-state-fragment" } as androidx.fragment.app.DialogFragment?

    /** The PIN pad of an authorization dialog [host] shows, once its keys are encrypted (null until then). */
    fun pinPad(host: androidx.fragment.app.Fragment?): pinentry.PinFragment? =
        (host?.childFragmentManager?.findFragmentByTag("T2BPCx8OmJDI231X")?.childFragmentManager?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as pinentry.PinFragment?)
            ?.takeIf { it.getViewModel().state.value is com.galnobex.security.pin.ui.EnterPinState.Ready }

    /**
     * Enters [pin] on [pad] as its keys hand a full PIN on (each digit key's encrypted value), with the
     * pad's key map collected here as its Compose code collects it (that code is not relied on here).
     */
    fun enterPin(pad: pinentry.PinFragment, pin: String) {
        val model = pad.getViewModel()
        pad.lifecycleScope.launch { model.numKeyValueMap.collect {} }
        val end = System.currentTimeMillis() + 5_000
        while (model.numKeyValueMap.value.orEmpty().size < 10 && System.currentTimeMillis() < end) idle(50)
        val keys = model.numKeyValueMap.value.orEmpty()
        model.onPINEntered(pin.map { keys.getValue(PinKey.entries[it.digitToInt()]) })
        idle(100)
    }
}
