/*
 * Gathers unrelated static helpers for building strings, updating a Compose Composer and checking
 * for null. The same class also serves as a callback object for three interfaces: an ExoPlayer
 * listener event, a Firebase component factory and a two-argument throwing function. The static
 * methods share no state. apply and invoke cast their untyped arguments, so a wrong type fails
 * with ClassCastException, while apply and create pass their work on to another class.
 */
package android.melon.com.database.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;

import java.util.Optional;

import app.functional2.ThrowingBiFunction;
import kotlin.jvm.functions.Function2;
import unnamed.ComposeOutlines;
import app.util.MiscUtils;
import app.wallet.ServiceMode;

        public final class RuntimeHelpers implements ListenerSet.Event, ComponentFactory, ThrowingBiFunction
        {


            public RuntimeHelpers()
            {

            }

            /**
             * Appends to the caller's builder, changing it, and returns its whole contents. For
             * example, a builder holding "a" with 5 and ',' yields "a5,".
             */
            public static String appendIntAndChar(StringBuilder stringBuilderObj, int intValue, char delimiterChar)
            {
                return stringBuilderObj.append(intValue)
                                       .append(delimiterChar)
                                       .toString();
            }

            /**
             * A null obj throws NullPointerException before anything is appended. A builder
             * holding "x" with obj 1, "b" and "c" returns "x1bc".
             */
            public static String appendAll(Object obj, StringBuilder stringBuilderObj, String firstValue, String secondValue)
            {
                return stringBuilderObj.append(obj.toString())
                                       .append(firstValue)
                                       .append(secondValue)
                                       .toString();
            }

            /**
             * Returns the builder rather than a String, so the caller can keep appending.
             */
            public static StringBuilder concatToBuilder(String firstValue, String secondValue)
            {
                return new StringBuilder().append(firstValue)
                                          .append(secondValue);
            }

            /**
             * Pairs each of four Composers with the value and Function2 that follow it in the
             * argument list, then enables reusing on the first Composer only. targetValue is not
             * touched.
             */
            public static Composer bindAndCreate(
                    Composer widthValue,
                    MeasurePolicy goalCount,
                    Function2 checkedState,
                    Composer totalAmount,
                    Density copyEventContext,
                    Function2 pasteEventContext,
                    Composer copyEvent,
                    LayoutDirection paddingStart,
                    Function2 height,
                    Composer paddingEnd,
                    ViewConfiguration addValue,
                    Function2 lastSlotHandler,
                    Composer targetValue)
            {
                MiscUtils.updateRememberedValue(widthValue, goalCount, checkedState);
                MiscUtils.updateRememberedValue(totalAmount, copyEventContext, pasteEventContext);
                MiscUtils.updateRememberedValue(copyEvent, paddingStart, height);
                MiscUtils.updateRememberedValue(paddingEnd, addValue, lastSlotHandler);
                widthValue.enableReusing();

                return targetValue; // the node's SkippableUpdater, unboxed
            }

            /**
             * Throws ClassCastException for any non-null argument and returns normally for null.
             */
            public static void requireNull(Object valueObj)
            {
                if (valueObj != null)
                    throw new ClassCastException();
                return;

            }

            /**
             * Forwards the Composer and all four booleans to endGroups unchanged and in the same
             * order.
             */
            public static void setFourFlags(Composer firstPredicate, boolean secondPredicate, boolean thirdPredicate, boolean fourthPredicate, boolean fifthPredicate)
            {
                ComposeOutlines.INSTANCE.endGroups(firstPredicate, secondPredicate, thirdPredicate, fourthPredicate, fifthPredicate);

            }

            /**
             * Both casts run before the call, so an argument of the wrong type throws
             * ClassCastException without reaching pairOptionalWithCallback.
             */
            @Override
            public Object apply(Object firstOpt, Object secondOpt)
            {
                return PaymentModuleImpl.pairOptionalWithCallback((Optional<String>) firstOpt, (ServiceMode) secondOpt);
            }

            @Override
            public Object create(ComponentContainer state)
            {
                return FirebaseInstallationsRegistrar.a(state);
            }

            /**
             * Calling getClass only checks the argument: null throws NullPointerException and a
             * non-listener throws ClassCastException.
             */
            @Override
            public void invoke(Object adapterObj)
            {
                ((AnalyticsListener) adapterObj).getClass();
            }

            /**
             * All three arguments are ignored.
             */
            public RuntimeHelpers(AnalyticsListener.EventTime eventInfo, MediaItem source, int index)
            {

            }
        }
