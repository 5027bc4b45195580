package dashboard

import app.pellelio.observers.AllTrueBooleanCombiner
import app.pellelio.observers.AllTrueBooleanCombinerB
import app.pellelio.observers.AllTrueBooleanCombinerC
import app.pellelio.observers.NegateBooleanMapper
import app.pellelio.observers.NegateBooleanMapperB
import app.pellelio.observers.NegateBooleanMapperC
import app.pellelio.observers.NegateBooleanMapperD

/** The balance visibility toggle shows while the balance is hidden. */
typealias VisibilityButtonMapper = NegateBooleanMapper

/** A masked balance disables the receive, send and next buttons. */
typealias ReceiveMaskMapper = NegateBooleanMapperB
typealias SendMaskMapper = NegateBooleanMapperC
typealias NextMaskMapper = NegateBooleanMapperD

/** Each button is on only when its own flag and all the mask conditions are true. */
typealias ReceiveButtonCombiner = AllTrueBooleanCombiner
typealias SendButtonCombiner = AllTrueBooleanCombinerB
typealias NextButtonCombiner = AllTrueBooleanCombinerC
