/*
 * TextView helpers for amounts, compound drawables, paint flags, card-number grouping and link
 * text. Two are exposed as data-binding attributes, "startDrawable" and "cardNumberText".
 */
package app.text.spans

import amounts.formatDefault
import amounts.of
import android.graphics.Paint
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import money.Currency
import java.math.BigDecimal

fun TextView.setAmount(decimal: BigDecimal?, currency: Currency?) {
  // If either argument is null the text is cleared rather than left as it was.
  text = if (currency != null && decimal != null) {
    formatDefault(decimal.of(currency))
  } else {
    null
  }
}

@BindingAdapter("startDrawable")
fun TextView.setStartDrawable(@DrawableRes startDrawable: Int) {
  // A resource id of 0 means no drawable, so all four compound drawables are cleared.
  if (startDrawable != 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
      ContextCompat.getDrawable(context, startDrawable),
      null,
      null,
      null
    )
  } else {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
  }
}

fun TextView.setUnderline() {
  // The OR keeps existing paint flags, and calling it again changes nothing. This helper never
  // removes the flag.
  paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setStrikeThrough() {
  paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * Needed for any URLSpan set by setLinkText or setHtmlLink to react to taps.
 */
fun TextView.enableLinkMovement() {
  movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("cardNumberText")
fun TextView.setGroupedText(cardNumber: String?) {
  // Group card numbers like 5570 0012 3344 5566.
  text = cardNumber
    ?.replace(" ", "")
    ?.chunked(4)
    ?.joinToString(" ")
}

fun TextView.setJoinedText(prefix: String?, suffix: String?) {
  // Nulls become empty strings, so both null gives a single space and ("A", null) gives "A ".
  text = (prefix ?: "") + " " + (suffix ?: "")
}

fun TextView.setLinkText(linkPrefix: String?, linkSuffix: String?, linkUrl: String?) {
  // A null prefix leaves the current text untouched.
  linkPrefix ?: return
  var html: CharSequence? = linkPrefix
  // Without both suffix and URL, only the plain prefix is shown.
  if (linkSuffix != null && linkUrl != null) {
    html = SpannableStringBuilder(linkPrefix)
      .append(if (linkPrefix.isEmpty()) "" else " ") // Add whitespace if needed
      .also {
        val spanString = SpannableString(linkSuffix)
        // The URLSpan covers the whole suffix, and the prefix stays plain text.
        spanString.setSpan(URLSpan(linkUrl), 0, linkSuffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        it.append(spanString)
      }
  }
  text = html
}

fun TextView.setHtmlLink(linkPrefix: String?, linkSuffix: String?) {
  // Both values are required, otherwise the text is left unchanged.
  linkPrefix ?: return
  linkSuffix ?: return
  // linkPrefix is the visible text, linkSuffix the link target
  val textWithLinks = "<a href=\"$linkSuffix\"><u>$linkPrefix<u/></a>"
  // FROM_HTML_MODE_LEGACY is the mode used to parse the anchor markup.
  text = Html.fromHtml(textWithLinks, Html.FROM_HTML_MODE_LEGACY)
}
