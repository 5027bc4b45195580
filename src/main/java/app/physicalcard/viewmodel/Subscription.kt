package app.physicalcard.viewmodel

/**
 * The user's plan as the card screens see it: a trial or a paid plan, each active or not, or none.
 * Open (not sealed): a check over it need not name every kind.
 */
abstract class Subscription {
    abstract class Trial : Subscription() {
        object Active : Trial()
        object Expired : Trial()
    }

    abstract class Paid : Subscription() {
        object Active : Paid()
        object Suspended : Paid()
    }

    object None : Subscription()
}
