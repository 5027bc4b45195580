package sendmoney

/** Marks the send-money screen as the listener its fragment and toolbar report to; the calls themselves are SendMoneyView's. */
interface SendMoneyListener
