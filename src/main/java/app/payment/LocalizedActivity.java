/*
 * Activity base that wraps each base context with LokaliseContextWrapper before the superclass
 * attaches it.
 */
package app.payment;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import co.lokalise.android.sdk.core.LokaliseContextWrapper;

public class LocalizedActivity extends AppCompatActivity
{
  public void attachBaseContext(Context paramContext)
  {
    super.attachBaseContext(LokaliseContextWrapper.wrap(paramContext));
  }
}
