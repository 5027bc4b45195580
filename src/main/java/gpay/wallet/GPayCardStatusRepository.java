/*
 * Implements GPayRepository by handing card-status and ready-to-pay queries to a service object,
 * and decides availability from the device's contactless payment default. The suspend-style
 * methods take a Continuation and return whatever the delegate returns.
 */
package gpay.wallet;

import android.content.ComponentName;
import android.nfc.cardemulation.CardEmulation;

import app.gpay.CardNetwork;
import gpay.GPayFailure;
import app.gpay.GPayRepository;
import app.gpay2.PhyreGPayServiceImpl;

import com.galnobex.gpay.GPayCardStatus;
import com.galnobex.gpay.GPayError;

import kotlin.coroutines.Continuation;

import app.either2.Either;

public final class GPayCardStatusRepository
  implements GPayRepository
{
  public final PhyreGPayServiceImpl repository;
  
  public GPayCardStatusRepository(PhyreGPayServiceImpl paramPhyreGPayServiceImpl)
  {
    this.repository = paramPhyreGPayServiceImpl;
  }
  
  public final Object getCardStatus(String paramString, CardNetwork paramCardNetwork, Continuation<? super Either<? extends GPayError, ? extends GPayCardStatus>> paramContinuation)
  {
    return this.repository.getCardStatus(paramString, paramCardNetwork, paramContinuation);
  }
  
  // True when Google Pay's HCE service is the default handler for contactless payments
  public final boolean isAvailable()
  {
    // A null CardEmulation makes the result false. Otherwise Android's isDefaultServiceForCategory
    // decides, for the payment category and the named HCE service component.
    CardEmulation cardEmulation = this.repository.tokenStore.cardEmulation;
    if (cardEmulation != null)
    {
      boolean isDefaultService = cardEmulation.isDefaultServiceForCategory(new ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService"), "payment");
      if (isDefaultService) {
        return true;
      }
    }
    return false;
  }
  
  public final Object isReadyToPay(Continuation<? super Either<? extends GPayFailure, Boolean>> paramContinuation)
  {
    // Ready-to-pay maps to the delegate's availability check, whose Either carries a GPayFailure
    // on error.
    return this.repository.isGooglePayAvailable(paramContinuation);
  }
}
