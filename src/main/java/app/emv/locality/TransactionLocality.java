/*
 * Describes the transaction held in a QrcContext for the shared base context. It reports no
 * cardholder verification method, and it derives a routing scope by comparing the terminal's
 * country value from the TLV store with the card country code in the profile.
 */
package app.emv.locality;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.ellatec.exceptions.ModelNotFoundException;

import ck.BcdUtils;
import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.transaction.context.QrcContext;
import app.screen.LoggerProvider;

import ellatec.ShortCharTag;

public final class TransactionLocality extends AbstractTransactionContext {

  public final QrcContext transactionData;
  public final MChipLogger logger;

  public TransactionLocality(QrcContext transactionData) {
    super(transactionData);
    this.transactionData = transactionData;
    this.logger = LoggerProvider.getLogger();
  }

  @Override
  public final CvmType getVerificationMethod() {
    return CvmType.NONE;
  }

  @Override
  public final RoutingScope getCountryRelation() {
    QrcContext data = this.transactionData;
    try {
      // A null or zero-length input country code ends the check early with UNKNOWN, before the TLV
      // store or the profile is read.
      if ((data.qrcInputData.getCountryCode() == null) || (data.qrcInputData.getCountryCode().length == 0)) {
        return RoutingScope.UNKNOWN;
      }
      ShortCharTag tag = data.tlvStore.get(ShortCharTag.class);
      // The card code is BCD, so bytes 0x08 0x40 decode to 840, which equals a terminal value of
      // 840 and gives DOMESTIC.
      long l = BcdUtils.toLong(data.profileHolder.qrcProfileData.cardCountryCode.bytes);
      logger.d(
          "Terminal Currency Code: %s, Card Currency Code: %s", tag.value,
          Long.valueOf(l));
      if (tag.value.longValue() != l) {
        return RoutingScope.INTERNATIONAL;
      }
      return RoutingScope.DOMESTIC;
    } catch (ModelNotFoundException exception) {
      Object[] args = new Object[0];
      MChipLogger logger = this.logger;
      logger.e(
          exception, "Country code not provided in Input Data", args);
    }
    return RoutingScope.UNKNOWN;
  }
}
