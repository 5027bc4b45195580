/*
 * Turns a QRC transaction context into the values a QrcDataProvider hands out: an epoch time as a
 * Long, and amount, country code, currency code and transaction date as byte arrays built from hex
 * strings. The date is converted once, in the constructor, into a year/month/day object. The other
 * values are read again from the context on every call. Each getter casts the fields to the
 * logger, context and date types, logs a begin marker and the value it found, and returns null
 * when the context has nothing.
 */
package app.payment.qrc;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sylatix.mchipengine.utils.MChipDate;
import com.sylatix.mpsdk.componentinterface.QrcTransactionContext;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import api.QrcDataProvider;

import java.util.Calendar;

public final class QrcTransactionData implements QrcDataProvider {

  // Each constructor stores its own types; the getters expect the QrcTransactionContext form.
  public final Object                   logUtils;
  public final Object                   transactionContext;
  /**
   * Set once in the constructor, so later changes to the context's date are not seen. Null means
   * no date.
   */
  public final Object transactionDate;

  /**
   * Builds the logger and converts the optional date to day precision. Every other value stays in
   * the context.
   */
  public QrcTransactionData(QrcTransactionContext transactionContext) {
    logUtils = android.support.v4.media.c_2.d(QrcTransactionData.class, "SDK | ");
    this.transactionContext = transactionContext;
    if (transactionContext.getOptionalTransactionDate() != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.setTime(transactionContext.getOptionalTransactionDate());
      // Calendar.MONTH counts from zero, so a March date gives 2 and is stored as 3.
      // Calendar.getInstance uses the device's default time zone, so the year, month and day are
      // calendar fields in that zone.
      transactionDate = new MChipDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
              calendar.get(Calendar.DAY_OF_MONTH));
    } else {
      transactionDate = null;
    }
  }

  /**
   * Stores its three arguments in the shared fields: the name in transactionContext, the uri in
   * transactionDate and the extras in logUtils.
   */
  public QrcTransactionData(String name, Uri uri, Bundle extras) {
    this.transactionContext = name;
    this.transactionDate = uri;
    logUtils = extras;
  }

  /**
   * Stores the pager in transactionContext, the helper in transactionDate and the recycler view in
   * logUtils.
   */
  public QrcTransactionData(ViewPager2 viewPager, androidx.viewpager2.widget.c_2 pagerHelper,
          RecyclerView recyclerView) {
    this.transactionContext = viewPager;
    this.transactionDate = pagerHelper;
    logUtils = recyclerView;
  }

  @Override
  public Long getEpochTime() {
    LogUtils log = (LogUtils) logUtils;
    log.beginLog("getEpochTime");
    QrcTransactionContext context = (QrcTransactionContext) transactionContext;
    if (context.getOptionalEpochTimeInSeconds() != null) {
      log.debugLog("Using Wallet EpochTime= %s", context.getOptionalEpochTimeInSeconds());
      return context.getOptionalEpochTimeInSeconds();
    }

    log.debugLog("EpochTime= null");
    log.endLog("getEpochTime");
    return null;
  }

  @Override
  public byte[] getAmount() {
    LogUtils log = (LogUtils) logUtils;
    log.beginLog("getAmount");
    QrcTransactionContext context = (QrcTransactionContext) transactionContext;
    if (context.getOptionalAmount() != null) {
      // The amount is written as lowercase hex digits of the long, so 1250 becomes "4e2". A
      // negative amount becomes sixteen hex digits of its two's complement.
      byte[] amountByte = ByteArray.of(Long.toHexString(context.getOptionalAmount())).getBytes();
      log.debugLog(android.support.v4.media.b_2.d(amountByte, new StringBuilder("Amount= ")));
      log.endLog("getAmount");
      return amountByte;
    }
    log.debugLog("Amount= null");
    log.endLog("getAmount");
    return null;
  }

  @Override
  public byte[] getCountryCode() {
    LogUtils log = (LogUtils) logUtils;
    log.beginLog("getCountryCode");
    QrcTransactionContext context = (QrcTransactionContext) transactionContext;
    if (context.getOptionalCountryCode() != null) {
      // Radix 16, so 840 becomes "348". Unlike the amount, a negative value keeps a leading minus
      // sign.
      byte[] countryCodeByte = ByteArray.of(Integer.toString(context.getOptionalCountryCode(), 16)).getBytes();
      log.debugLog(android.support.v4.media.b_2.d(countryCodeByte, new StringBuilder("countryCode" + "= ")));
      log.endLog("getCountryCode");
      return countryCodeByte;
    }
    log.debugLog("countryCode" + "= null");
    log.endLog("getCountryCode");
    return null;
  }

  @Override
  public byte[] getCurrencyCode() {
    LogUtils log = (LogUtils) logUtils;
    log.beginLog("getCurrencyCode");
    QrcTransactionContext context = (QrcTransactionContext) transactionContext;
    if (context.getOptionalCurrencyCode() != null) {
      // Same conversion as the country code, so 978 becomes "3d2".
      byte[] currencyCodeByte = ByteArray.of(Integer.toString(context.getOptionalCurrencyCode(), 16)).getBytes();
      log.debugLog(android.support.v4.media.b_2.d(currencyCodeByte, new StringBuilder("CurrencyCode" + "= ")));
      log.endLog("getCurrencyCode");
      return currencyCodeByte;
    }
    log.debugLog("CurrencyCode" + "= null");
    log.endLog("getCurrencyCode");
    return null;
  }

  @Override
  public byte[] getTransactionDate() {
    LogUtils log = (LogUtils) logUtils;
    log.beginLog("getTransactionDate");
    // Uses the date fixed at construction, not the context's current date.
    MChipDate date = (MChipDate) transactionDate;
    if (date != null) {
      byte[] transactionDateByte = ByteArray.of(date.toHexString()).getBytes();
      log.debugLog(android.support.v4.media.b_2.d(transactionDateByte, new StringBuilder("transactionDate" + "= ")));
      log.endLog("getTransactionDate");
      return transactionDateByte;
    }
    log.debugLog("transactionDate" + "= null");
    log.endLog("getTransactionDate");
    return null;
  }
}
