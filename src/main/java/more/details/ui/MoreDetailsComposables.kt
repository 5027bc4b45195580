/*
 * Holds composable lambdas written directly against the Composer API. spacerContent emits one
 * layout node, measured with Arrangement.Top and Alignment.Start, that holds three loading
 * placeholders with indented dividers and 10f spacers between them. The init block builds two
 * lambdas that remember a title state and a screen state and pass both to MoreDetailsScreen: one
 * with a fixed Loaded list of four sample sections, one with Idle. Each lambda skips its body when
 * the changed flags report no change and the composer is skipping. Every group or node a lambda
 * starts must be ended in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package more.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import l1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.galnobex.R
import app.bottomsheet.Divider
import compose.util.ComposeUtils

object MoreDetailsComposables {

    /**
     * Built with key -1919602586 and tracked set to false; the lambda receives the composer and
     * the changed bit flags.
     */
    @JvmField
    val spacerContent: ComposableLambda = composableLambdaInstance(
        -1919602586,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 2 && composer.skipping) {
                // The body is skipped when changed masked with 0b1011 equals 2 while the composer
                // is skipping. For example, changed 2 gives 2 and skips, while changed 3 or 10
                // gives 3 or 10 and recomposes.
                composer.skipToGroupEnd()
            } else {
                val modifier = androidx.collection.i_2.J(Modifier, 8f, 16f, 0.0f, 16f, 4)
                // Opens the outer replaceable group keyed -483455358; the last endReplaceableGroup
                // closes it.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = w0.t_2.a(
                    Arrangement.Top,
                    Alignment.Start,
                    composer
                )
                // Opens the group keyed -1323940314 that wraps the node; it is closed right after
                // endNode.
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from composition
                // locals before the node starts, so they can be written onto the node below.
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val factory = r2.ComposeUiNodes.b_4
                val skippableContent = p2.u_2.a(modifier)
                // When the applier is not an Applier, androidx.collection.i_2.C runs and no node
                // is emitted.
                if (composer.applier !is Applier<*>) {
                    androidx.collection.i_2.C()
                } else {
                    // Starts a reusable node, which endNode closes further down.
                    composer.startReusableNode()
                    // On first composition the node is created with factory; on recomposition the
                    // node already in the slot table is reused through useNode.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Reusing stays off while the node's properties are written. It is turned back
                    // on inside ComposeUtils.createNode once the view configuration is set.
                    composer.disableReusing()
                    // Writes the measure policy, density and layout direction onto the node, each
                    // through its own setter.
                    be.i_2.N(composer, measurePolicy, r2.ComposeUiNodes.e_4)
                    be.i_2.N(composer, density, r2.ComposeUiNodes.d_3)
                    be.i_2.N(composer, layoutDirection, r2.ComposeUiNodes.f)
                    // Passes changed flags 0, the skippable content made from the modifier, the
                    // updater returned by ComposeUtils.createNode, and key 2058660585, all before
                    // the children are composed.
                    com.sylatix.mpsdk.implementation.y_2.g(
                        0,
                        skippableContent,
                        ComposeUtils.createNode(composer, viewConfiguration, r2.ComposeUiNodes.g, composer),
                        composer,
                        2058660585
                    )
                    // The children run in this order: placeholder, spacer, divider, spacer,
                    // placeholder, spacer, divider, spacer, placeholder. That gives five items and
                    // four 10f spacers, and each spacer call passes flags 6.
                    composer.compose { LoadingPlaceholder() }
                    be.i_2.k(w0.x1_2.j(Modifier, 10f), composer, 6)
                    // Both dividers use a start indent of 34.
                    composer.compose { Divider(startIndent = 34) }
                    be.i_2.k(w0.x1_2.j(Modifier, 10f), composer, 6)
                    composer.compose { LoadingPlaceholder() }
                    be.i_2.k(w0.x1_2.j(Modifier, 10f), composer, 6)
                    composer.compose { Divider(startIndent = 34) }
                    be.i_2.k(w0.x1_2.j(Modifier, 10f), composer, 6)
                    composer.compose { LoadingPlaceholder() }
                    // This end comes before endNode, so it closes a group opened inside the node.
                    // The two ends after endNode close the -1323940314 and -483455358 groups, in
                    // that order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    )

    /**
     * Builds two more lambdas that differ only in the initial screen state they remember.
     */
    init {
        // Keyed 2131929511: the screen receives a fixed Loaded state.
        composableLambdaInstance(
            2131929511,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0b1011) == 2 && composer.skipping) {
                    // Same skip test as in spacerContent: changed masked with 0b1011 equal to 2
                    // while the composer is skipping.
                    composer.skipToGroupEnd()
                } else {
                    // Remember pattern: inside group -492369756 the slot returns Composer.Empty on
                    // first composition, so the state is created and stored once. Later
                    // recompositions get the same MutableState back, which keeps any change the
                    // screen made.
                    composer.startReplaceableGroup(-492369756)
                    var rememberedValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedValue == empty) {
                        rememberedValue = mutableStateOf("Profile")
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    // The cast holds because this slot only ever receives the String state stored
                    // above.
                    val title = rememberedValue as MutableState<String>

                    // The key is the same again, but slots are positional, so this second group
                    // gets its own remembered value.
                    composer.startReplaceableGroup(-492369756)
                    var rememberedValue2 = composer.rememberedValue()
                    if (rememberedValue2 == empty) {
                        // Four sample sections with 3, 3, 2 and 3 items. Every action is an empty
                        // lambda except App version, which uses EmptyAction.
                        rememberedValue2 = mutableStateOf(
                            MoreDetailsState.Loaded(
                                listOf(
                                    MoreDetailsSection(
                                        title = "personal",
                                        items = listOf(
                                            MoreDetailsSection.Item(
                                                title = "Personal details",
                                                action = {},
                                                iconRes = R.drawable.ic_more_profile
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "IBAN details",
                                                action = {},
                                                iconRes = R.drawable.ic_personal_iban
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "Plan details",
                                                action = {},
                                                iconRes = R.drawable.ic_more_subscription_plans
                                            )
                                        )
                                    ),
                                    MoreDetailsSection(
                                        title = "Legal",
                                        items = listOf(
                                            MoreDetailsSection.Item(
                                                title = "General Terms and Conditions",
                                                action = {},
                                                iconRes = R.drawable.ic_more_tandc
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "Privacy Policy",
                                                action = {},
                                                iconRes = R.drawable.ic_more_privacy_policy
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "Additional consents",
                                                action = {},
                                                iconRes = R.drawable.ic_additional_consents
                                            )
                                        )
                                    ),
                                    MoreDetailsSection(
                                        title = "social",
                                        items = listOf(
                                            MoreDetailsSection.Item(
                                                title = "Like us on Facebook",
                                                action = {},
                                                iconRes = R.drawable.ic_more_facebook
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "Follow us on Instagram",
                                                action = {},
                                                iconRes = R.drawable.ic_instagram
                                            )
                                        )
                                    ),
                                    MoreDetailsSection(
                                        title = "general",
                                        items = listOf(
                                            MoreDetailsSection.Item(
                                                title = "Rate us",
                                                action = {},
                                                iconRes = R.drawable.ic_more_rate_us
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "App version",
                                                action = EmptyAction,
                                                iconRes = R.drawable.ic_app_version
                                            ),
                                            MoreDetailsSection.Item(
                                                title = "Logout",
                                                action = {},
                                                iconRes = R.drawable.ic_my_profile_logout
                                            )
                                        )
                                    )
                                )
                            )
                        )
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    composer.endReplaceableGroup()
                    val state = rememberedValue2 as MutableState<MoreDetailsState>

                    // The MutableState objects themselves are passed, so the screen can read and
                    // replace title and state; back clicks do nothing here.
                    composer.compose { MoreDetailsScreen(title = title, state = state, onBackClick = {}) }
                }
            }
        )
        // Keyed 987511537: the same calls as the lambda above, but the screen state starts as
        // Idle.
        composableLambdaInstance(
            987511537,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0b1011) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-492369756)
                    var rememberedValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedValue == empty) {
                        rememberedValue = mutableStateOf("Profile")
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    val title = rememberedValue as MutableState<String>

                    composer.startReplaceableGroup(-492369756)
                    var rememberedValue2 = composer.rememberedValue()
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = mutableStateOf(MoreDetailsState.Idle)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    composer.endReplaceableGroup()
                    val state = rememberedValue2 as MutableState<MoreDetailsState>

                    // Same screen call as above, so only the remembered Idle state tells the two
                    // lambdas apart.
                    composer.compose { MoreDetailsScreen(title = title, state = state, onBackClick = {}) }
                }
            }
        )
    }
}
