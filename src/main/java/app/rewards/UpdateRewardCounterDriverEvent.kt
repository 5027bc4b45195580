package app.rewards

/** Posted on the EventBus after a reward push, so the rewards counter is read again. */
class UpdateRewardCounterDriverEvent
