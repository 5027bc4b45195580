/*
 * Subclass of OverScrollerHolder that adds nothing beyond its constructor.
 */
package overscroll;

import android.content.Context;

public final class DefaultOverScrollerHolder
  extends OverScrollerHolder
{
  public DefaultOverScrollerHolder(Context paramContext)
  {
    super(paramContext);
  }
}
