package android.melon.com.database.core;

import androidx.compose.ui.platform.x3_2;

import com.google.android.exoplayer2.q_2;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.galnobex.mpsdk.impl.PaymentModuleImpl;

import java.util.Optional;

import core.DsrpProfileFactory;
import crypto.AuthorizePaymentState;
import crypto.DataEncryptor;
import events.EventListener;
import app.functional2.ThrowingBiFunction;
import layout.LayoutElement;
import repository.BitCreditsRepository;
import repository.RepositoryResult;
import slots.SlotRegistry;
import text.TextPart;
import ui.units.LayoutDirection;
import ui.units.UnitConverter;
import app.util.MiscUtils;
import app.wallet.ServiceMode;

        public final class RuntimeHelpers implements DataEncryptor, DsrpProfileFactory.Callback, ThrowingBiFunction
        {


            public RuntimeHelpers()
            {

            }

            /**
             * Mutates the builder and returns all its contents. For example, "ab" with 12 and ';'
             * gives "ab12;".
             */
            public static String appendIntAndChar(StringBuilder stringBuilderObj, int intValue, char delimiterChar)
            {
                return stringBuilderObj.append(intValue)
                                       .append(delimiterChar)
                                       .toString();
            }

            /**
             * obj.toString() is appended first, so a null obj throws before the builder changes.
             * The result is the whole builder contents.
             */
            public static String appendAll(TextPart obj, StringBuilder stringBuilderObj, String firstValue, String secondValue)
            {
                return stringBuilderObj.append(obj.toString())
                                       .append(firstValue)
                                       .append(secondValue)
                                       .toString();
            }

            /**
             * Returns the builder, not a String, so callers can keep appending.
             */
            public static StringBuilder concatToBuilder(String firstValue, String secondValue)
            {
                return new StringBuilder().append(firstValue)
                                          .append(secondValue);
            }

            /**
             * Arguments are passed in fixed groups of three, in this order. widthValue is
             * completed only after all four updates. The result wraps targetValue alone.
             */
            public static RepositoryResult bindAndCreate(
                    BitCreditsRepository widthValue,
                    LayoutElement goalCount,
                    SlotRegistry.Handlers.SlotHandlerC checkedState,
                    BitCreditsRepository totalAmount,
                    UnitConverter copyEventContext,
                    SlotRegistry.Handlers.SlotHandlerA pasteEventContext,
                    BitCreditsRepository copyEvent,
                    LayoutDirection paddingStart,
                    SlotRegistry.Handlers.SlotHandlerB height,
                    BitCreditsRepository paddingEnd,
                    x3_2 addValue,
                    SlotRegistry.Handlers.SlotHandlerE lastSlotHandler,
                    BitCreditsRepository targetValue)
            {
                MiscUtils.updateRememberedValue(widthValue, goalCount, checkedState);
                MiscUtils.updateRememberedValue(totalAmount, copyEventContext, pasteEventContext);
                MiscUtils.updateRememberedValue(copyEvent, paddingStart, height);
                MiscUtils.updateRememberedValue(paddingEnd, addValue, lastSlotHandler);
                widthValue.complete();

                return new RepositoryResult<>(targetValue);
            }

            /**
             * Passes only for null; any other value throws ClassCastException.
             */
            public static void requireNull(Object valueObj)
            {
                if (valueObj != null)
                    throw new ClassCastException();
                return;

            }

            /**
             * The four flags reach update one at a time, in argument order.
             */
            public static void setFourFlags(BitCreditsRepository firstPredicate, boolean secondPredicate, boolean thirdPredicate, boolean fourthPredicate, boolean fifthPredicate)
            {
                firstPredicate.update(secondPredicate);
                firstPredicate.update(thirdPredicate);
                firstPredicate.update(fourthPredicate);
                firstPredicate.update(fifthPredicate);

            }

            @Override
            public Object apply(Object firstOpt, Object secondOpt)
            {
                // firstOpt must be an Optional and secondOpt a ServiceMode, or ClassCastException
                // is thrown.
                return PaymentModuleImpl.pairOptionalWithCallback((Optional) firstOpt, (ServiceMode) secondOpt);
            }

            @Override
            public Object create(AuthorizePaymentState state)
            {
                return FirebaseInstallationsRegistrar.a(state);
            }

            @Override
            public void invoke(Object adapterObj)
            {
                ((EventListener) adapterObj).getClass();
            }

            public RuntimeHelpers(EventListener.EventInfo eventInfo, q_2 source, int index)
            {

            }
        }
