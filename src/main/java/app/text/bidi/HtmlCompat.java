/*
 * Static pass-throughs to android.text.Html that forward the source text or spans, the flags, and
 * any image getter and tag handler unchanged.
 */
package app.text.bidi;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat
{
  public static Spanned fromHtml(String paramString, int paramInt)
  {
    return Html.fromHtml(paramString, paramInt);
  }
  
  public static Spanned fromHtmlWithHandlers(String paramString, int paramInt, Html.ImageGetter paramImageGetter, Html.TagHandler paramTagHandler)
  {
    return Html.fromHtml(paramString, paramInt, paramImageGetter, paramTagHandler);
  }
  
  public static String toHtml(Spanned paramSpanned, int paramInt)
  {
    return Html.toHtml(paramSpanned, paramInt);
  }
}
