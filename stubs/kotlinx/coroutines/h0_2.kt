// Stand-in under a shortened name for the event the push service posts on the EventBus after the wallet state changed (no subscriber reads its fields).
package kotlinx.coroutines

class h0_2
