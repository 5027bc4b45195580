package issuecard

import app.either2.Either
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Runs when the issue request answers: a card that came back keeps the name it was issued under. */
class IssueCardSuccessAction(private val viewModel: LoyaltyCardIssueViewModel) : Consumer<Any> {
    override fun accept(result: Any) {
        if (result is Either.Right<*>) {
            viewModel.lastCardName = viewModel.cardName
        }
    }
}
