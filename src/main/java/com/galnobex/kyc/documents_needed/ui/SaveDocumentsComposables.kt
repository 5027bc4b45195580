/*
 * Lays out the KYC documents screen in Compose: a top bar, a subtitle and user info text, then
 * either a centered loading box or a centered column of document items, and a footer with a
 * button. saveDocumentsScreen reads the documents and showLoading states through .value, maps each
 * KYCVideoDocumentType to a documentItem with its own drawable and strings, and reaches onBack and
 * onContinue only through the bar and the button. Both functions take the composer and a changed
 * bitmask from their caller. Each ends by handing the composer a lambda that calls it again with
 * its arguments.
 */
package com.galnobex.kyc.documents_needed.ui

import androidx.compose.runtime.Applier
import androidx.compose.ui.unit.Density
import l1.*
import f1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.ComposeOutlines as RuntimeHelpers
import androidx.compose.ui.platform.o1_2
import androidx.compose.ui.platform.x3_2
import com.galnobex.R
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import f1.g4_2
import f1.h7_2
import f1.k7_2
import kyc.documents.DocumentsNeededScreenContent as SaveDocumentsScreenLambda
import androidx.compose.runtime.State
import l1.h_2
import l1.i_2
import androidx.compose.ui.unit.LayoutDirection
import app.theme.AppColors
import components.AppButton
import designsystem.ButtonType as ButtonStyle
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import p2.u_2
import p30.AppFonts
import t0.p1_2
import unnamed.ComposeOutlines
import unnamed.UpdaterOutlines
import w0.c1_2
import w0.t_2
import w0.x1_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * Builds one centered column: the painter with imageSize 64, a be.i_2.k call with 8, the title in
 * body2 with textPrimary, then the subtitle in caption with textSecondary, but only when subtitle
 * is not null.
 */
fun documentItem(
    modifier: Modifier?,
    painter: Painter,
    title: String,
    subtitle: String?,
    composer: h_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl: i_2 = composer.h(-1545102844)
    val companion: Modifier = Modifier
    // Bit 0 of defaults swaps in the bare Modifier; without it, modifier!! throws on null. Every
    // shown caller passes null with defaults 1, and the restart lambda passes itemModifier, which
    // is never null.
    val itemModifier: Modifier = if ((defaults and 1) != 0) companion else modifier!!
    val columnModifier = x1_2.p(companion).then(itemModifier)
    val arrangement = Arrangement.Center
    val alignment = Alignment.CenterHorizontally
    composerImpl.u(-483455358)
    val measurePolicy = t_2.a(arrangement, alignment, composerImpl)
    composerImpl.u(-1323940314)
    val density: Density = composerImpl.z(o1_2.e_4)
    val layoutDirection: LayoutDirection = composerImpl.z(o1_2.k_3)
    val viewConfiguration: x3_2 = composerImpl.z(o1_2.p_3)
    val nodeConstructor = r2.ComposeUiNodes.b_4
    val content = u_2.a(columnModifier)
    if (composerImpl.a !is Applier) {
        androidx.collection.i_2.C()
    }
    composerImpl.B()
    if (composerImpl.L) {
        composerImpl.j(nodeConstructor)
    } else {
        composerImpl.n()
    }
    composerImpl.x = false
    be.i_2.N(composerImpl, measurePolicy, r2.ComposeUiNodes.e_4)
    be.i_2.N(composerImpl, density, r2.ComposeUiNodes.d_3)
    be.i_2.N(composerImpl, layoutDirection, r2.ComposeUiNodes.f)
    ComposeOutlines.invokeContent(
        0, content, UpdaterOutlines.setViewConfiguration(composerImpl, viewConfiguration, r2.ComposeUiNodes.g, composerImpl),
        composerImpl, 2058660585
    )
    val imageSize = 64f
    p1_2.a(
        painter, "Needed document for KYC.", x1_2.j(x1_2.n(companion, imageSize), imageSize), null, null, 0.0f, null,
        composerImpl, 440, 120
    )
    be.i_2.k(x1_2.j(companion, 8f), composerImpl, 6)
    val localTypography = k7_2.a_5
    val typography: Typography = composerImpl.z(localTypography)
    val titleStyle: TextStyle = typography.body2
    val titleColor = AppColors.textPrimary.value.toLong()
    val textAlign = i3.h_2(3)
    // (changed shr 6) and 14 moves the title's three-bit slot (bits 7 to 9) down to bits 1 to 3.
    // With the 3136 the ID item passes, 3136 shr 6 is 49 and 49 and 14 is 0; the 64 the other
    // items pass also gives 0.
    h7_2.b(
        title, null, titleColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, titleStyle,
        composerImpl, (changed shr 6) and 14, 0, 65018
    )

    composerImpl.u(-813080563)
    // ID items pass a null subtitle and get only the title; the utility bill and bank statement
    // items pass a secondary string here.
    if (subtitle != null) {
        val subtitleTypography: Typography = composerImpl.z(localTypography)
        val subtitleStyle: TextStyle = subtitleTypography.caption
        h7_2.b(
            subtitle, null, AppColors.textSecondary.value.toLong(), 0L, null, null, null, 0L, null, i3.h_2(3), 0L, 0, false, 0, 0, null,
            subtitleStyle, composerImpl, 0, 0, 65018
        )
    }
    RuntimeHelpers.endGroups(composerImpl, false, false, true, false)
    composerImpl.U(false)

    // The restart passes itemModifier instead of modifier, and changed with bit 0 set through
    // b2.g_2.I0, while defaults stays as given.
    val scope = composerImpl.X()
    if (scope != null) {
        // Restarts this item with the same arguments on recomposition.
        scope.d = { recomposer: h_2, _: Int ->
            documentItem(itemModifier, painter, title, subtitle, recomposer, b2.g_2.I0(changed or 1), defaults)
        }
    }
}

/**
 * documents and showLoading are read through .value inside the body: a null document list draws no
 * items, and a true showLoading replaces the list entirely.
 */
fun saveDocumentsScreen(
    title: String,
    onBack: () -> Unit,
    documents: State<List<KYCVideoDocumentType>?>,
    onContinue: () -> Unit,
    showLoading: State<Boolean>,
    composer: h_2,
    changed: Int,
) {
    val composerImpl: i_2 = composer.h(-1670182744)
    // Each argument owns three bits of changed: title bits 1 to 3 (mask 14), onBack 4 to 6 (112),
    // documents 7 to 9 (896), onContinue 10 to 12 (7168) and showLoading 13 to 15 (57344). A zero
    // slot is filled here with 4 or 2, shifted, chosen by composerImpl.J or x. The skip test masks
    // with 46811 and wants 9362, which is 2 in every slot with bit 0 clear: all slots at 2 give
    // 9362, while title at 4 gives 9364, which masks to 9360, so the body runs.
    var dirty: Int = if ((changed and 14) == 0) {
        (if (composerImpl.J(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composerImpl.x(onBack)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        dirty = dirty or (if (composerImpl.J(documents)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        dirty = dirty or (if (composerImpl.x(onContinue)) 2048 else 1024)
    }
    if ((changed and 57344) == 0) {
        dirty = dirty or (if (composerImpl.J(showLoading)) 16384 else 8192)
    }
    // Skips the screen when no argument changed.
    if ((dirty and 46811) == 9362 && composerImpl.i()) {
        composerImpl.E()
    } else {
        val verticalArrangement = Arrangement.SpaceBetween
        val companion: Modifier = Modifier
        val rootModifier = x1_2.g(companion)
        composerImpl.u(-483455358)
        val startAlignment = Alignment.Start
        val rootMeasurePolicy = t_2.a(verticalArrangement, startAlignment, composerImpl)
        composerImpl.u(-1323940314)
        // The local keys and node setters are kept in locals so that the content, box and list
        // blocks below reuse the same ones.
        val localDensity = o1_2.e_4
        val density: Density = composerImpl.z(localDensity)
        val localLayoutDirection = o1_2.k_3
        val layoutDirection: LayoutDirection = composerImpl.z(localLayoutDirection)
        val localViewConfiguration = o1_2.p_3
        val viewConfiguration: x3_2 = composerImpl.z(localViewConfiguration)
        val nodeConstructor = r2.ComposeUiNodes.b_4
        val rootContent = u_2.a(rootModifier)
        val applier = composerImpl.a
        if (applier !is Applier) {
            androidx.collection.i_2.C()
        }
        composerImpl.B()
        if (composerImpl.L) {
            composerImpl.j(nodeConstructor)
        } else {
            composerImpl.n()
        }
        composerImpl.x = false
        val setMeasurePolicy = r2.ComposeUiNodes.e_4
        be.i_2.N(composerImpl, rootMeasurePolicy, setMeasurePolicy)
        val setDensity = r2.ComposeUiNodes.d_3
        be.i_2.N(composerImpl, density, setDensity)
        val setLayoutDirection = r2.ComposeUiNodes.f
        be.i_2.N(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = r2.ComposeUiNodes.g
        ComposeOutlines.invokeContent(
            0, rootContent,
            UpdaterOutlines.setViewConfiguration(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
            composerImpl, 2058660585
        )
        // The bar shows title with a back arrow and is the only place onBack is passed.
        composerImpl.compose { TopAppBar(title, SheetNavIcon.ARROW_BACK, onBack) }
        val weightedModifier = x1_2.h(companion, 1.0f)
        if (!(1.0f > 0.0)) {
            val message = ComposeOutlines.buildMessage("invalid weight ", 1.0f, "; must be greater than zero").toString()
            throw IllegalArgumentException(message)
        }
        // The content column gets x1_2.h with 1.0 followed by c1_2(1.0f, true), while the footer
        // below gets x1_2.h with 1.0 alone.
        val contentModifier = weightedModifier.then(c1_2(1.0f, true))
        composerImpl.u(-483455358)
        val contentMeasurePolicy = t_2.a(verticalArrangement, startAlignment, composerImpl)
        composerImpl.u(-1323940314)
        val contentDensity: Density = composerImpl.z(localDensity)
        val contentLayoutDirection: LayoutDirection = composerImpl.z(localLayoutDirection)
        val contentViewConfiguration: x3_2 = composerImpl.z(localViewConfiguration)
        val columnContent = u_2.a(contentModifier)
        if (applier !is Applier) {
            androidx.collection.i_2.C()
        }
        composerImpl.B()
        if (composerImpl.L) {
            composerImpl.j(nodeConstructor)
        } else {
            composerImpl.n()
        }
        composerImpl.x = false
        ComposeOutlines.invokeContent(
            0, columnContent,
            RuntimeHelpers.setNodeProperties(
                composerImpl, contentMeasurePolicy, setMeasurePolicy, composerImpl, contentDensity, setDensity,
                composerImpl, contentLayoutDirection, setLayoutDirection, composerImpl, contentViewConfiguration,
                setViewConfiguration, composerImpl
            ),
            composerImpl, 2058660585
        )
        // The subtitle gets horizontalPadding 16 on both sides, topPadding 32, weight W300 and
        // textHeading; the user info below gets 8 in place of 32, weight W200 and textBody, and
        // both use AppFonts.fontFamily.
        val subtitle = b2.g_2.x0(R.string.saveDocumentsSubtitle, composerImpl)
        val fontFamily = AppFonts.fontFamily
        val subtitleWeight = FontWeight.W300
        val subtitleColor = AppColors.textHeading.value.toLong()
        val horizontalPadding = 16f
        val topPadding = 32f
        h7_2.b(
            subtitle, x1_2.i(androidx.collection.i_2.J(companion, horizontalPadding, topPadding, horizontalPadding, 0.0f, 8)),
            subtitleColor, 0L, null, subtitleWeight, fontFamily, 0L, null, i3.h_2(3), 0L, 0, false, 0, 0, null, null,
            composerImpl, 196656, 0, 130456
        )
        val userInfo = b2.g_2.x0(R.string.saveDocumentsUserInfo, composerImpl)
        val userInfoWeight = FontWeight.W200
        val userInfoColor = AppColors.textBody.value.toLong()
        h7_2.b(
            userInfo, x1_2.i(androidx.collection.i_2.J(companion, horizontalPadding, 8f, horizontalPadding, 0.0f, 8)),
            userInfoColor, 0L, null, userInfoWeight, fontFamily, 0L, null, i3.h_2(3), 0L, 0, false, 0, 0, null, null,
            composerImpl, 196656, 0, 130456
        )
        // While showLoading.value is true, the list is never built: a box centered with
        // Alignment.Center holds only the g4_2.a call sized by indicatorSize 40. Once it reads
        // false, the list branch runs instead.
        if (showLoading.value) {
            composerImpl.u(1295339370)
            val boxModifier = x1_2.g(companion)
            val centerAlignment = Alignment.Center
            composerImpl.u(733328855)
            val boxMeasurePolicy = w0.l_2.c(centerAlignment, false, composerImpl)
            composerImpl.u(-1323940314)
            val boxDensity: Density = composerImpl.z(localDensity)
            val boxLayoutDirection: LayoutDirection = composerImpl.z(localLayoutDirection)
            val boxViewConfiguration: x3_2 = composerImpl.z(localViewConfiguration)
            val boxContent = u_2.a(boxModifier)
            if (applier !is Applier) {
                androidx.collection.i_2.C()
            }
            composerImpl.B()
            if (composerImpl.L) {
                composerImpl.j(nodeConstructor)
            } else {
                composerImpl.n()
            }
            composerImpl.x = false
            ComposeOutlines.invokeContent(
                0, boxContent,
                RuntimeHelpers.setNodeProperties(
                    composerImpl, boxMeasurePolicy, setMeasurePolicy, composerImpl, boxDensity, setDensity,
                    composerImpl, boxLayoutDirection, setLayoutDirection, composerImpl, boxViewConfiguration,
                    setViewConfiguration, composerImpl
                ),
                composerImpl, 2058660585
            )
            val indicatorSize = 40f
            g4_2.a(0.0f, 0, 6, 30, 0L, 0L, composerImpl, x1_2.j(x1_2.n(companion, indicatorSize), indicatorSize))
            RuntimeHelpers.endGroups(composerImpl, false, true, false, false)
            composerImpl.U(false)
        } else {
            composerImpl.u(1295339785)
            // The list column keeps horizontalPadding 16 on both sides and centers its items with
            // Arrangement.Center and Alignment.CenterHorizontally.
            val listModifier = androidx.collection.i_2.J(
                du.j_2.Y(x1_2.g(companion), du.j_2.J(composerImpl), false, false, 14), 0.0f, horizontalPadding,
                0.0f, horizontalPadding, 5
            )
            val listArrangement = Arrangement.Center
            val listAlignment = Alignment.CenterHorizontally
            composerImpl.u(-483455358)
            val listMeasurePolicy = t_2.a(listArrangement, listAlignment, composerImpl)
            composerImpl.u(-1323940314)
            val listDensity: Density = composerImpl.z(localDensity)
            val listLayoutDirection: LayoutDirection = composerImpl.z(localLayoutDirection)
            val listViewConfiguration: x3_2 = composerImpl.z(localViewConfiguration)
            val listContent = u_2.a(listModifier)
            if (applier !is Applier) {
                androidx.collection.i_2.C()
            }
            composerImpl.B()
            if (composerImpl.L) {
                composerImpl.j(nodeConstructor)
            } else {
                composerImpl.n()
            }
            composerImpl.x = false
            // Unlike the other blocks, the list invokes its content directly, and the next line
            // gives composerImpl.u the 2058660585 that the other blocks pass to
            // ComposeOutlines.invokeContent.
            listContent.invoke(
                RuntimeHelpers.setNodeProperties(
                    composerImpl, listMeasurePolicy, setMeasurePolicy, composerImpl, listDensity, setDensity,
                    composerImpl, listLayoutDirection, setLayoutDirection, composerImpl, listViewConfiguration,
                    setViewConfiguration, composerImpl
                ),
                composerImpl, 0
            )
            composerImpl.u(2058660585)
            val documentTypes = documents.value
            composerImpl.u(1295340271)
            if (documentTypes != null) {
                // ID gets ic_id_card and national_id_other with no subtitle. UtilityBill and
                // BankStatement each get their own drawable, title and secondary string.
                // UtilityBillOrBankStatement reuses the bank statement drawable and secondary
                // string under its own title. Selfie, matched by equality instead of type, and any
                // other type draw nothing.
                documentTypes.forEachIndexed { index, type ->
                    when {
                        type is KYCVideoDocumentType.ID -> {
                            composerImpl.u(1411687245)
                            documentItem(
                                null, u2.d.a(R.drawable.ic_id_card, composerImpl),
                                b2.g_2.x0(R.string.national_id_other, composerImpl), null, composerImpl, 3136, 1
                            )
                            composerImpl.U(false)
                        }
                        type is KYCVideoDocumentType.UtilityBill -> {
                            composerImpl.u(1411687593)
                            documentItem(
                                null, u2.d.a(R.drawable.ic_utility_bill, composerImpl),
                                b2.g_2.x0(R.string.utility_bill, composerImpl),
                                b2.g_2.x0(R.string.utility_bill_info_secondary, composerImpl), composerImpl, 64, 1
                            )
                            composerImpl.U(false)
                        }
                        type is KYCVideoDocumentType.BankStatement -> {
                            composerImpl.u(1411687996)
                            documentItem(
                                null, u2.d.a(R.drawable.ic_bank_statement, composerImpl),
                                b2.g_2.x0(R.string.bank_statement, composerImpl),
                                b2.g_2.x0(R.string.bank_statement_info_secondary, composerImpl), composerImpl, 64, 1
                            )
                            composerImpl.U(false)
                        }
                        type is KYCVideoDocumentType.UtilityBillOrBankStatement -> {
                            composerImpl.u(1411688418)
                            documentItem(
                                null, u2.d.a(R.drawable.ic_bank_statement, composerImpl),
                                b2.g_2.x0(R.string.utility_bill_or_bank_statement, composerImpl),
                                b2.g_2.x0(R.string.bank_statement_info_secondary, composerImpl), composerImpl, 64, 1
                            )
                            composerImpl.U(false)
                        }
                        type == KYCVideoDocumentType.Selfie -> {
                            composerImpl.u(1411688833)
                            composerImpl.U(false)
                        }
                        else -> {
                            composerImpl.u(1411688861)
                            composerImpl.U(false)
                        }
                    }
                    // Spacing between items, but not after the last one.
                    val currentTypes = documents.value
                    // Spacing of 16 follows every entry whose index is not the last, even one that
                    // drew nothing: [ID, Selfie, UtilityBill] gives ID, spacing, spacing,
                    // UtilityBill. The last index comes from a fresh read of documents.value, and
                    // if that read is null, every entry gets spacing.
                    if (!(currentTypes != null && index == currentTypes.lastIndex)) {
                        be.i_2.k(x1_2.j(companion, horizontalPadding), composerImpl, 6)
                    }
                }
            }
            RuntimeHelpers.endGroups(composerImpl, false, false, true, false)
            composerImpl.U(false)
            composerImpl.U(false)
        }
        RuntimeHelpers.endGroups(composerImpl, false, true, false, false)
        // The footer column uses Arrangement.Top. Its button gets buttonPadding 56 on both sides,
        // shows lets_go and calls onContinue, followed by a be.i_2.k call with topPadding 32.
        val footerModifier = x1_2.h(companion, 1.0f)
        composerImpl.u(-483455358)
        val footerMeasurePolicy = t_2.a(Arrangement.Top, startAlignment, composerImpl)
        composerImpl.u(-1323940314)
        val footerDensity: Density = composerImpl.z(o1_2.e_4)
        val footerLayoutDirection: LayoutDirection = composerImpl.z(o1_2.k_3)
        val footerViewConfiguration: x3_2 = composerImpl.z(o1_2.p_3)
        val footerConstructor = r2.ComposeUiNodes.b_4
        val footerContent = u_2.a(footerModifier)
        if (applier !is Applier) {
            androidx.collection.i_2.C()
        }
        composerImpl.B()
        if (composerImpl.L) {
            composerImpl.j(footerConstructor)
        } else {
            composerImpl.n()
        }
        composerImpl.x = false
        be.i_2.N(composerImpl, footerMeasurePolicy, r2.ComposeUiNodes.e_4)
        be.i_2.N(composerImpl, footerDensity, r2.ComposeUiNodes.d_3)
        be.i_2.N(composerImpl, footerLayoutDirection, r2.ComposeUiNodes.f)
        ComposeOutlines.invokeContent(
            0, footerContent,
            UpdaterOutlines.setViewConfiguration(composerImpl, footerViewConfiguration, r2.ComposeUiNodes.g, composerImpl),
            composerImpl, 2058660585
        )
        val buttonPadding = 56f
        val buttonModifier = x1_2.i(androidx.collection.i_2.J(companion, buttonPadding, 0.0f, buttonPadding, 0.0f, 10))
        val buttonText = b2.g_2.x0(R.string.lets_go, composerImpl)
        composerImpl.compose { AppButton(buttonModifier, ButtonStyle.Primary(), buttonText, onContinue) }
        be.i_2.k(x1_2.j(companion, topPadding), composerImpl, 6)
        composerImpl.U(false)
        composerImpl.U(true)
        composerImpl.U(false)
        composerImpl.U(false)
        composerImpl.U(false)
        composerImpl.U(true)
        composerImpl.U(false)
        composerImpl.U(false)
    }
    // The restart lambda gets the caller's original changed, not dirty, so any slot that was zero
    // is computed again on the next run.
    val scope = composerImpl.X()
    if (scope != null) {
        scope.d = SaveDocumentsScreenLambda(title, onBack, documents, onContinue, showLoading, changed)
    }
}
