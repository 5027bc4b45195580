/*
 * Gathers unrelated helpers and interface callbacks in one singleton. It converts BigDecimal
 * values to and from strings, maps database cursors and entities to and from ContentValues, and
 * reads and writes little-endian integers. The Poly1305 tag routine depends on those integer
 * helpers. Compose helpers share one pattern: read a stored slot, create a value only when the
 * slot holds the h_2.a_2.a sentinel, and keep the counts of u() and I() calls equal on every path.
 * Process-wide state is limited to nestingDepth and the two volatile fields, which any caller can
 * read or write.
 */
package app.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import androidx.compose.runtime.Applier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import l1.*
import x0.*
import android.content.ContentValues
import android.database.Cursor
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.SegmentsEntity
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import androidx.compose.ui.platform.x3_2
import androidx.compose.ui.graphics.Shape as y0_2
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import com.google.gson.internal.ObjectConstructor
import app.db.operation.SegmentSaveOperation
import java.math.BigDecimal
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.TreeSet
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as c2_2
import kotlinx.coroutines.CoroutineScope as e0_2
import kotlinx.coroutines.CoroutineStart as f0_2
import kotlinx.coroutines.flow.g1_2
import kotlinx.coroutines.flow.q1_2
import kotlinx.coroutines.flow.t0_2
import kotlinx.coroutines.flow.u1_2
import androidx.compose.runtime.structuralEqualityPolicy
import l1.h_2
import androidx.compose.runtime.MutableState
import l1.p0_2
import androidx.compose.runtime.SnapshotMutationPolicy
import l1.v0_2
import l1.w2_2
import l1.x2_2
import x2.a
import ln0.a
import ln0.b
import ln0.c
import ln0.i
import ji.b
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * As an object, it has exactly one instance, and its mutable fields are shared by every caller and
 * thread.
 */
object MiscUtils : ObjectConstructor<Any>, c9.d, com.bumptech.glide.manager.g_2, zzeg, ji.b_2, dk.f_2, ze.e_2<Any> {
    fun decrementDepth() {
        var depth = nestingDepth
        // Stops at zero, so extra calls when the depth is already 0 leave it at 0.
        if (depth > 0) {
            nestingDepth = depth - 1
        }
    }

    @JvmStatic
    fun bigDecimalToString(bigDecimal: BigDecimal?): String? {
        if (bigDecimal != null) {
            // toPlainString never uses exponent notation; for example, 1E+3 becomes "1000".
            return bigDecimal.toPlainString()
        }
        return null
    }

    @JvmStatic
    fun stringToBigDecimal(value: String?): BigDecimal? {
        // A non-null string that is not a valid decimal, such as "abc", makes the BigDecimal
        // constructor throw NumberFormatException.
        if (value != null) return BigDecimal(value)
        return null
    }

    fun executeSegmentsInTransaction(list: List<SegmentsEntity?>?) {
        // A null or empty list does nothing. Null elements inside the list are skipped.
        if (list != null && list.isNotEmpty()) {
            list.forEach { segment ->
                if (segment != null) {
                    // Each segment gets its own SegmentSaveOperation and its own
                    // executeInTransaction call.
                    DBOperationExecutor.executeInTransaction(SegmentSaveOperation(segment))
                }
            }
        }
    }

    /**
     * Reads columns by position (0 long, 1 string, 2 string, 3 long), so the query's projection
     * must list them in that order.
     */
    fun readKeyValueEntity(cursor: Cursor): dm.e_2 =
        dm.e_2(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3))

    fun launchFlowCollector(
        coroutineScope: e0_2,
        context: CoroutineContext,
        flow: kotlinx.coroutines.flow.f_2,
        flowCollector: g1_2<Any?>,
        collectionStateMode: q1_2,
        initialValue: Any?
    ): c2_2 {
        // UNDISPATCHED runs the coroutine on the caller's thread until its first suspension.
        // DEFAULT is used only for the q1_2.a_2.a mode.
        val coroutineStart = if (collectionStateMode == q1_2.a_2.a) f0_2.DEFAULT else f0_2.UNDISPATCHED
        val collectionRunnable = t0_2(collectionStateMode, flow, flowCollector, initialValue, null)
        // The returned Job is the caller's handle to cancel the collection.
        return coroutineScope.launch(context, coroutineStart) { collectionRunnable.invoke() }
    }

    fun readLittleEndianInt(offset: Int, bytes: ByteArray): Long {
        // Reads bytes offset to offset+3, lowest byte first, so offset+3 must be inside the array.
        // Each byte is masked with 255 so sign extension cannot set high bits.
        val value = (bytes[offset + 3].toInt() and 255 shl 24) or (bytes[offset + 2].toInt() and 255 shl 16) or (bytes[offset + 1].toInt() and 255 shl 8) or (bytes[offset].toInt() and 255)
        // Masking with 0xFFFFFFFF makes the result unsigned; for example, bytes FF 00 00 80 give
        // 2147483903 instead of a negative number.
        return value.toLong() and 4294967295L
    }


    fun createMutableState(
        initialValue: Any?,
        policy: SnapshotMutationPolicy<Any?>
    ): MutableState<Any?> {
        l1.b_2.a_5
        return androidx.compose.runtime.mutableStateOf(initialValue, policy)
    }



    @Suppress("UNCHECKED_CAST")
    fun <T> createDefaultState(uiState: T): MutableState<T> {
        // Structural equality means a write that is equals() to the current value does not count
        // as a change.
        return MiscUtils.createMutableState(uiState, structuralEqualityPolicy()) as MutableState<T>
    }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun runTrackingPending(block: () -> Unit, start: (Any?) -> Unit, done: (Any?) -> Unit) {
        // Compose calls start before and done after each derived-state recalculation made while
        // block runs.
        androidx.compose.runtime.observeDerivedStateRecalculations(object : androidx.compose.runtime.DerivedStateObserver {
            override fun start(derivedState: androidx.compose.runtime.DerivedState<*>) = start(derivedState)
            override fun done(derivedState: androidx.compose.runtime.DerivedState<*>) = done(derivedState)
        }, block)
    }

    fun rememberLazyValue(initialValue: Int, composer: h_2, mask: Int): ScrollState {
        composer.u(1352421093)
        var state = (mask and 1) != 0
        // When bit 1 of mask is set, initialValue is ignored; for example, mask = 1 gives
        // safeIndex 0.
        val safeIndex = if (state) 0 else initialValue
        isTraceInProgress()
        val key = safeIndex
        composer.u(1157296644)
        val expired = composer.J(key)
        var storedValue = composer.v()
        // A new value is built when J(key) returns true or the slot still holds the sentinel;
        // otherwise the stored one is reused.
        if (expired || storedValue == h_2.a_2.a) {
            storedValue = za.i_2(safeIndex)
            composer.o(storedValue)
        }
        composer.I()
        @Suppress("UNCHECKED_CAST")
        val result = composer.composeValue { androidx.compose.runtime.saveable.rememberSaveable(saver = ScrollState.Saver, init = storedValue as () -> ScrollState) }
        composer.I()
        return result

    }

    fun rememberMutableState(initialValue: Any?, composer: h_2): MutableState<Any?> {
        composer.u(-1058319986)
        isTraceInProgress()
        composer.u(-492369756)
        var storedValue = composer.v()
        // The state object is created only the first time; later passes read the same object back
        // from the slot.
        if (storedValue == h_2.a_2.a) {
            storedValue = MiscUtils.createDefaultState(initialValue)
            composer.o(storedValue)
        }
        composer.I()
        val state = storedValue as MutableState<Any?>
        // Runs on every call, so any write made to the state between passes is overwritten with
        // the current initialValue.
        state.value = initialValue
        composer.I()
        return state
    }

    /**
     * Returns a property delegate. The DataStore library resolves fileName and encodes values with
     * serializer.
     */
    fun <T> createDataStoreDelegate(fileName: String, serializer: androidx.datastore.core.Serializer<T>) =
        androidx.datastore.dataStore(fileName, serializer)

    @JvmStatic
    fun <T, V> updateRememberedValue(composer: h_2, newValue: V, block: T.(V) -> Unit) {
        // The comparison uses equals(), so a new but equal value does not trigger o() or D().
        if (composer.f() || composer.v() != newValue) {
            composer.o(newValue)
            composer.D(newValue, block)
        }
    }

    fun produceStateFlow(block: () -> Any?): kotlinx.coroutines.flow.Flow<Any?> {
        // snapshotFlow re-runs block when a snapshot state it read changes, and it emits only
        // values that differ from the last emission.
        return androidx.compose.runtime.snapshotFlow(block)
    }

    fun writeLittleEndianInt(i: Int, value: Long, bArr: ByteArray) {
        var v = value
        // Writes the low four bytes, lowest first, and drops higher bits; 0x01020304 becomes 04 03
        // 02 01. It is the inverse of readLittleEndianInt.
        for (offset in 0..3) {
            bArr[i + offset] = (v and 255).toByte()
            v = v shr 8
        }
    }

    fun toExtractedText(value: TextFieldValue): ExtractedText {
        val extractedText = ExtractedText()
        val style = value.annotatedString

        val textString = style.a
        extractedText.text = textString
        extractedText.startOffset = 0
        // partialStartOffset -1, together with the full length, presents the whole text rather
        // than a changed range.
        extractedText.partialEndOffset = textString.length
        extractedText.partialStartOffset = -1

        val selection = value.selection
        // min and max order the bounds, so a selection made backwards still gives start ≤ end.
        extractedText.selectionStart = selection.min
        extractedText.selectionEnd = selection.max

        // Value 1 is ExtractedText.FLAG_SINGLE_LINE, so it is set only when the text has no
        // newline.
        extractedText.flags = if (!style.a.contains('\n')) 1 else 0
        return extractedText
    }

    fun createFloatSpringSpec(initialValue: Float): Animatable<Float, AnimationVector1D> {
        // Sets the visibility threshold to 0.01, meaning the value is treated as settled once it
        // is within 0.01 of its target.
        return Animatable(initialValue, Float.VectorConverter, 0.01f)
    }

    fun packFloatPair(f1: Float, f2: Float): Long {
        val bits1 = java.lang.Float.floatToIntBits(f1).toLong()
        // The mask is needed because toLong sign-extends: -1f has bits 0xBF800000, which would
        // become 0xFFFFFFFFBF800000 and corrupt the high half. bits1 needs no mask because shl 32
        // pushes its extension out.
        val bits2 = java.lang.Float.floatToIntBits(f2).toLong() and 0xFFFFFFFFL
        // f1 fills the high 32 bits and f2 the low 32 bits, so each can be recovered by shifting
        // and masking.
        return bits1 shl 32 or bits2
    }

    fun MeasuredLayout(modifier: Modifier, composer: h_2, changed: Int) {

        var currentComposer = composer
        currentComposer.u(-72882467)


        val combinedSlots = isTraceInProgress()
        val measurePolicy = w0.a2_2.a_5

        currentComposer.u(-1323940314)

        val density = currentComposer.z(o1_2.e_4) as Density
        val layoutDirection = currentComposer.z(o1_2.k_3) as LayoutDirection
        val viewConfig = currentComposer.z(o1_2.p_3) as x3_2

        val factory = r2.ComposeUiNodes.b_4
        val modifiedMeasurePolicy = p2.u_2.a(modifier)

        // For any changed value the shifted bits end up above bit 12, so the 7168 mask gives 0 and
        // groupKey is 6. The last argument passed to modifiedMeasurePolicy is therefore (6 shr 3)
        // and 112 = 0.
        val groupKey = (((changed shl 3) and 112 or 384) shl 9) and 7168 or 6

        if (currentComposer.l() !is Applier) {
            androidx.collection.i_2.C()
        }

        currentComposer.B()


        // f() chooses between j(factory) and n(); one of the two always runs between B() and C().
        if (currentComposer.f()) {
            currentComposer.j(factory)
        } else {
            currentComposer.n()
        }

        currentComposer.C()


        // Each updateRememberedValue call passes its value to the paired ComposeUiNodes block only
        // when f() is true or the stored value differs.
        MiscUtils.updateRememberedValue(
            currentComposer,
            measurePolicy,
            r2.ComposeUiNodes.e_4
        )

        MiscUtils.updateRememberedValue(
            currentComposer,
            density,
            r2.ComposeUiNodes.d_3
        )

        MiscUtils.updateRememberedValue(
            currentComposer,
            layoutDirection,
            r2.ComposeUiNodes.f
        )

        modifiedMeasurePolicy.invoke(
            l.a_2.a(
                currentComposer,
                viewConfig,
                r2.ComposeUiNodes.g,
                currentComposer
            ),
            currentComposer,
            (groupKey shr 3) and 112
        )

        // Three u() calls and one B() happen in this method, matched at the end by three I() calls
        // and one q(). Keep these counts balanced when editing.
        currentComposer.u(2058660585)

        currentComposer.I()
        currentComposer.q()
        currentComposer.I()
        currentComposer.I()


    }

    fun packFloatPairAlt(f1: Float, f2: Float): Long {
        val bits1 = java.lang.Float.floatToIntBits(f1).toLong()
        val bits2 = java.lang.Float.floatToIntBits(f2).toLong() and 0xFFFFFFFFL
        // Gives exactly the same result as packFloatPair.
        return bits1 shl 32 or bits2
    }

    /**
     * Accepts both letter cases; for example, 'b' and 'B' both return 11, and 'G' throws.
     */
    fun hexDigitValue(c: Char): Int {
        if (c in '0'..'9') {
            return c - '0'
        } else if (c in 'a'..'f') {
            return c - 'a' + 10
        } else if (c in 'A'..'F') {
            return c - 'A' + 10
        } else {
            throw IllegalArgumentException("Unexpected hex digit: ${c}")
        }
    }

    /**
     * Column 0 is skipped. Columns 1 to 4 feed the same four fields that attributeToContentValues
     * writes as name, value, last_tracked_time and datatype.
     */
    fun readAttributeEntity(cursor: Cursor): dm.a_2 = dm.a_2(
        cursor.getString(1),
        cursor.getString(2),
        cursor.getLong(3),
        cursor.getString(4)
    )

    fun resolveFloatProperty(f1: Float, u: DecayAnimationSpec<Float>): Float {
        // Starts at 0 with f1 as the initial velocity, and returns where the decay spec says the
        // motion comes to rest.
        val mappedX = u.vectorize(Float.VectorConverter).getTargetValue(AnimationVector1D(0f), AnimationVector1D(f1)) as AnimationVector1D
        return mappedX.value
    }

    fun checkScrollableConstraints(constraints: Long, orientation: Orientation) {
        if (orientation == Orientation.Vertical) {
            // Only the limit along the scroll axis is checked; the other axis may be unbounded.
            if (l3.a_2.g(constraints) == Integer.MAX_VALUE) throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please " +
                            "add a header as a separate item() before the main items() inside the " +
                            "LazyColumn scope. There are could be other reasons for this to happen: " +
                            "your ComposeView was added into a LinearLayout with some weight, you " +
                            "applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        } else {
            if (l3.a_2.h(constraints) == Integer.MAX_VALUE) throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, " +
                            "which is disallowed. One of the common reasons is nesting layouts like" +
                            " LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header " +
                            "before the list of items please add a header as a separate item() before the" +
                            " main items() inside the LazyRow scope. There are could be other reasons " +
                            "for this to happen: your ComposeView was added into a LinearLayout with some weight, " +
                            "you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }

    }

    fun clipToShape(f: Modifier, shape: y0_2): Modifier {
        // With clip = true, drawing outside shape is cut off.
        return f.graphicsLayer(shape = shape, clip = true)
    }

    fun clipToRectangle(f: Modifier): Modifier {
        // graphicsLayer's default shape is RectangleShape, so this clips to the layer bounds.
        return f.graphicsLayer(clip = true)
    }

    fun <T> collectAsStateValue(
        flow: kotlinx.coroutines.flow.f_2,
        initial: T,
        context: CoroutineContext?,
        composer: h_2,
        mask: Int
    ): MutableState<T> {
        composer.u(-606625098)
        // When bit 2 of mask is set, context is ignored; otherwise a null context throws
        // NullPointerException.
        val safeContext = if ((mask and 2) != 0) EmptyCoroutineContext else context!!
        val combinedSlots = isTraceInProgress()
        val wrapper = x2_2(safeContext, flow, null)
        composer.u(-1703169085)
        composer.u(-492369756)
        var storedState = composer.v()
        // initial is used only when the state is first created; on later passes a different
        // initial has no effect.
        if (storedState == h_2.a_2.a) {
            storedState = MiscUtils.createDefaultState(initial)
            composer.o(storedState)
        }
        composer.I()
        val state = storedState as MutableState<Any?>
        v0_2.c(
            flow,
            safeContext,
            w2_2(wrapper, state, null),
            composer
        )

        composer.I()
        composer.I()
        return state as MutableState<T>
    }

    fun <T> collectAsStateOf(stateFlow: u1_2, composer: h_2): MutableState<T> {
        composer.u(-1439883919)
        val safeContext = EmptyCoroutineContext
        val combinedSlots = isTraceInProgress()
        // Uses the flow's current value as the initial state and mask 0, so the non-null
        // EmptyCoroutineContext is required here.
        val result = MiscUtils.collectAsStateValue(stateFlow, stateFlow.value as T, safeContext, composer, 0)
        composer.I()

        return result
    }

    // Poly1305 one-time authenticator, computed over 26-bit limbs.
    fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
        // The key is r in bytes 0 to 15 and s in bytes 16 to 31. Any other size is rejected before
        // any work is done.
        if (key.size != 32) {
            throw IllegalArgumentException("The key length in bytes must be 32.")
        }
        // Each limb is 26 bits, so limb k starts at bit 26k, which is byte 3k shifted by 2k. The
        // second mask applies Poly1305's required clamping of r.
        val r0 = readLittleEndianInt(0, key) shr 0 and 67108863L and 67108863L
        val r1 = readLittleEndianInt(3, key) shr 2 and 67108863L and 67108611L
        val r2 = readLittleEndianInt(6, key) shr 4 and 67108863L and 67092735L
        val r3 = readLittleEndianInt(9, key) shr 6 and 67108863L and 66076671L
        val r4 = readLittleEndianInt(12, key) shr 8 and 67108863L and 1048575L
        // 2^130 is congruent to 5 modulo the prime 2^130 − 5, so a product term that wraps past
        // 2^130 folds back multiplied by 5.
        val s1 = r1 * 5L
        val s2 = r2 * 5L
        val s3 = r3 * 5L
        val s4 = r4 * 5L
        // 17 bytes hold up to 16 message bytes plus the appended 1 byte.
        val bArr = ByteArray(17)
        var h0 = 0L
        var h1 = 0L
        var h2 = 0L
        var h3 = 0L
        var h4 = 0L

        var i = 0
        while (i < message.size) {
            // An empty message skips the loop, so h stays 0 and the tag is just s from key bytes
            // 16 to 31.
            val b = 16.coerceAtMost(message.size - i)
            System.arraycopy(message, i, bArr, 0, b)
            // The 1 marks the end of the block. The zero fill removes bytes left over from the
            // previous block; with a 20-byte message, the second block sets bArr[4] = 1 and zeroes
            // bytes 5 to 16.
            bArr[b] = 1
            if (b != 16) {
                Arrays.fill(bArr, b + 1, 17, 0.toByte())
            }
            val t0 = h0 + (readLittleEndianInt(0, bArr) shr 0 and 67108863L)
            val t1 = h1 + (readLittleEndianInt(3, bArr) shr 2 and 67108863L)
            val t2 = h2 + (readLittleEndianInt(6, bArr) shr 4 and 67108863L)
            val t3 = h3 + (readLittleEndianInt(9, bArr) shr 6 and 67108863L)
            // bArr[16] shifted by 24 supplies bit 128 (bit 24 of limb 4) for full 16-byte blocks.
            val t4 = h4 + ((readLittleEndianInt(12, bArr) shr 8 and 67108863L) or (bArr[16].toInt() shl 24).toLong())
            // Schoolbook multiplication of h + block by r, reduced as it goes. The shr 26 carries
            // keep each partial sum within Long range.
            val d0 = (t4 * s1) + (t3 * s2) + (t2 * s3) + (t1 * s4) + (t0 * r0)
            val d1 = (t4 * s2) + (t3 * s3) + (t2 * s4) + (t1 * r0) + (t0 * r1) + (d0 shr 26)
            val d2 = (t4 * s3) + (t3 * s4) + (t2 * r0) + (t1 * r1) + (t0 * r2) + (d1 shr 26)
            val d3 = (t4 * s4) + (t3 * r0) + (t2 * r1) + (t1 * r2) + (t0 * r3) + (d2 shr 26)
            val d4 = (t4 * r0) + (t3 * r1) + (t2 * r2) + (t1 * r3) + (t0 * r4) + (d3 shr 26)
            h4 = d4 and 67108863L
            // The overflow above bit 130 from limb 4 is multiplied by 5 and added back into limb
            // 0.
            val carry = (d4 shr 26) * 5L + (d0 and 67108863L)
            i += 16

            h2 = d2 and 67108863L
            h3 = d3 and 67108863L
            h0 = carry and 67108863L
            h1 = (d1 and 67108863L) + (carry shr 26)
        }

        // A final carry pass brings every limb below 2^26 before the comparison with the prime.
        val d5 = h2 + (h1 shr 26)
        val n2 = d5 and 67108863L
        val d6 = h3 + (d5 shr 26)
        val n3 = d6 and 67108863L
        val d7 = h4 + (d6 shr 26)
        val n4 = d7 and 67108863L
        val d8 = (d7 shr 26) * 5L + h0
        val n0 = d8 and 67108863L
        val n1 = (h1 and 67108863L) + (d8 shr 26)
        // Compute h + 5 - 2^130 and pick it when it does not underflow, without branching.
        val g0 = n0 + 5L
        val g1 = n1 + (g0 shr 26)
        val g2 = n2 + (g1 shr 26)
        val g3 = n3 + (g2 shr 26)
        val g4 = n4 + (g3 shr 26) - 67108864L
        // result is all ones when g4 is negative, meaning h was already below the prime and h is
        // kept; otherwise it is 0 and g = h − p is chosen.
        val result = g4 shr 63
        val inverseResult = result.inv()
        val f1 = (n1 and result) or (g1 and 67108863L and inverseResult)
        val f2 = (n2 and result) or (g2 and 67108863L and inverseResult)
        val f3 = (g3 and 67108863L and inverseResult) or (n3 and result)
        // Adds s 32 bits at a time, carrying through out shr 32. out3 is masked, so the final
        // carry is dropped and the sum is taken modulo 2^128.
        val out0 = readLittleEndianInt(16, key) +
            (((n0 and result) or (g0 and 67108863L and inverseResult) or (f1 shl 26)) and 4294967295L)
        val out1 = readLittleEndianInt(20, key) +
            (((f1 shr 6) or (f2 shl 20)) and 4294967295L) + (out0 shr 32)
        val out2 = readLittleEndianInt(24, key) +
            (((f2 shr 12) or (f3 shl 14)) and 4294967295L) + (out1 shr 32)
        val out3 = (readLittleEndianInt(28, key) +
            (((f3 shr 18) or (((g4 and inverseResult) or (n4 and result)) shl 8)) and 4294967295L) +
            (out2 shr 32)) and 4294967295L
        val tag = ByteArray(16)
        MiscUtils.writeLittleEndianInt(0, out0 and 4294967295L, tag)
        MiscUtils.writeLittleEndianInt(4, out1 and 4294967295L, tag)
        MiscUtils.writeLittleEndianInt(8, out2 and 4294967295L, tag)
        MiscUtils.writeLittleEndianInt(12, out3, tag)
        return tag
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun toBufferedChannelFlow(
        flow: kotlinx.coroutines.flow.f_2,
        i: Int
    ): uc.m_2 {
        // The result is B − i when i is less than B, and 0 otherwise, where B is the value of
        // kn0.f_2.a_2.b.
        val capacity = kn0.f_2.a_2.b.let {
            if (i >= it) i else it
        } - i

        if (flow is ln0.e_2) {
            val channelFlow = flow.i()
            if (channelFlow != null) {
                val internalBufferSize = flow.b

                val finalBufferSize =
                    if (internalBufferSize == -3 || internalBufferSize == -2 || internalBufferSize == 0) {
                        if (flow.c == BufferOverflow.SUSPEND) {
                            if (internalBufferSize == 0) 0 else capacity
                        } else {
                            // With a non-SUSPEND overflow, i = 0 gives size 1 and any other i
                            // gives 0.
                            if (i == 0) 1 else 0
                        }
                    } else {
                        internalBufferSize
                    }

                return uc.m_2(
                    finalBufferSize,
                    flow.a,
                    flow.c,
                    channelFlow
                )
            }
        }

        // Flows that are not ln0.e_2, or whose i() returns null, are wrapped as they are, with
        // SUSPEND overflow and an empty context.
        return uc.m_2(
            capacity,
            EmptyCoroutineContext,
            BufferOverflow.SUSPEND,
            flow
        )
    }


    fun attributeToContentValues(attr: dm.a_2): ContentValues = ContentValues().apply {
        put("name", attr.a)
        put("value", attr.b)
        put("last_tracked_time", attr.c)
        put("datatype", attr.d_3)
    }

    fun batchToContentValues(batch: dm.b_2): ContentValues =
        ContentValues().apply {
            // A value of -1 is not written; any other value of a is put into the row.
            if (batch.a != -1L) put("", batch.a)
            put("batch_data", batch.b.toString())
        }

    /**
     * The -1 rule works the same way as in batchToContentValues; gtime and details are always
     * written.
     */
    fun recordToContentValues(record: dm.c_2): ContentValues =
        ContentValues().apply {
            if (record.a != -1L) put("", record.a)
            put("gtime", record.b)
            put("details", record.c)
        }

    fun createDerivedState(calculation: () -> Any?): p0_2<Any?> {
        return p0_2(null, calculation)
    }

    @JvmField
    val EMPTY_CHARS = charArrayOf()


    @JvmStatic
    var nestingDepth = 0
    override fun encodeMessage(context: ji.c_2) {
        val str = StringBuilder()
        str.append('\u0000')
        // Characters from b() are appended while c() holds. The loop ends early, with e set to 0,
        // once b3.a_2.t0 no longer returns 5.
        while (context.c()) {
            str.append(context.b() as Char)
            context.d++
            if (b3.a_2.t0(context.a, context.d, 5) != 5) {
                context.e = 0
                break
            }
        }
        // The count excludes the placeholder character at index 0.
        val initialLength = str.length - 1
        val targetLength = context.a() + initialLength + 1
        context.d(targetLength)
        val hasData = context.f.b - targetLength > 0
        if (context.c() || hasData) {
            if (initialLength <= 249) {
                str.setCharAt(0, initialLength.toChar())
            } else {
                if (initialLength > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $initialLength")
                }
                // Lengths of 250 and above take two characters; for example, 300 becomes 250 then
                // 50. The limit of 1555 keeps the first character at most 1555/250 + 249 = 255.
                str.setCharAt(0, (initialLength / 250 + 249).toChar())
                str.insert(1, (initialLength % 250).toChar())
            }
        }
        val n = str.length
        for (index in 0 until n) {
            // a() is re-read for each character. When a() is 0 the offset is 149 % 255 + 1 = 150,
            // so a code of 200 becomes 350 − 256 = 94.
            var randomized = ((context.a() + 1) * 149) % 255 + 1 + str[index].code
            if (randomized > 255) {
                randomized -= 256
            }
            context.e(randomized.toChar())
        }
    }

    /**
     * These four callbacks ignore their arguments and return without doing anything.
     */
    override fun onFailure(e: Exception) {
    }
    override fun onSuccess() {
    }
    override fun onDeliveryFailure(transaction: app.cvm.TransactionErrorKind, e: Exception) {
    }
    override fun onResult(result: mchip.ContactlessLog) {
    }

    override fun construct(): Any {
        // Each call returns a new empty TreeSet using natural ordering. Adding an element that is
        // not Comparable throws ClassCastException.
        return TreeSet<Any>()
    }

    override fun d(e: ComponentContainer): Any {
        // setOf collects every component registered for the class, and all of them are passed to
        // the constructor.
        val dependencies =
            e.setOf(
                Qualified.unqualified(com.google.mlkit.vision.common.internal.a_2.a_3::class.java)
            )
        return com.google.mlkit.vision.common.internal.a_2(dependencies)
    }

    @Volatile
    var sharedFactory: g8.f_2? = null

    @Volatile
    var sharedConfig: g8.e_2? = null


    override fun h(resource: Resource<*>, options: Options): Resource<*> {
        val byteBufferCopy: ByteBuffer =
            (resource.get() as GifDrawable).buffer.asReadOnlyBuffer()
        j9.a_2.a
        val byteArrayConvertible =
            if (!byteBufferCopy.isReadOnly && byteBufferCopy.hasArray()) {
                j9.a_2.b_2(byteBufferCopy.array(), byteBufferCopy.arrayOffset(), byteBufferCopy.limit())
            } else null
        val rawBytes: ByteArray =
            if (byteArrayConvertible != null && byteArrayConvertible.a == 0 && byteArrayConvertible.b == byteArrayConvertible.c.size) byteBufferCopy.array() else {
                val readOnlyBuffer = byteBufferCopy.asReadOnlyBuffer()
                val byteArray =
                    ByteArray(readOnlyBuffer.limit())
                (readOnlyBuffer as Buffer).position(0)
                readOnlyBuffer.get(byteArray)
                byteArray
            }
        return BytesResource(rawBytes)
    }

}
