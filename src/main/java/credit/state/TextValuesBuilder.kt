package credit.state

/**
 * Each unset field stays null in the built DaldaLixTextValues.
 */
class TextValuesBuilder{
    var title: String? = null
    var primaryMessage: String? = null
    var secondaryMessage: CharSequence? = null
}
