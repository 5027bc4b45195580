package banktransfer

import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.BankTransaction
import java.time.LocalDateTime

/**
 * What a received-bank-transfer notification hands to the app start (as ReceiveMoneyEvent does for
 * P2P): the recipient's phone, the amount, the sender, the transaction key and its time.
 */
class ContactlessProfileData(
    val recipientPhone: String,
    val amount: Money,
    val sender: BankTransaction.Sender,
    val transactionKey: String,
    val timestamp: LocalDateTime?
)
