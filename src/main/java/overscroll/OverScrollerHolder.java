/*
 * Holds one OverScroller, created from the given context at construction and then kept final.
 */
package overscroll;

import android.content.Context;
import android.widget.OverScroller;

public class OverScrollerHolder
{
  public final OverScroller scroller;
  
  public OverScrollerHolder(Context paramContext)
  {
    this.scroller = new OverScroller(paramContext);
  }
}
