/*
 * Static pass-throughs to android.icu ULocale; methods taking Object cast it to ULocale, so other
 * types throw ClassCastException.
 */
package app.text.bidi;

import android.icu.util.ULocale;

import java.util.Locale;

public final class ULocaleCompat
{
  public static ULocale addLikelySubtags(Object paramObject)
  {
    return ULocale.addLikelySubtags((ULocale)paramObject);
  }
  
  public static ULocale forLocale(Locale paramLocale)
  {
    return ULocale.forLocale(paramLocale);
  }
  
  public static String getScript2(Object paramObject)
  {
    return ((ULocale)paramObject).getScript();
  }
}
