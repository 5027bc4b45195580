/*
 * Supplies the supported_physical_cards insert SQL and binds one SupportedPhysicalCardsEntity to a
 * statement built from it.
 */
package app.configuration2;

import s5.e_2;
import s5.o_2;
import x5.f_2;

// Insert statement for the supported_physical_cards table.
public final class PhysicalCardInsertAdapter extends e_2 {
   public PhysicalCardInsertAdapter(o_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // nullif(?, 0) turns an id of 0 into NULL, and OR REPLACE overwrites a conflicting row.
      return "INSERT OR REPLACE INTO `supported_physical_cards` (`id`,`configurationId`,`cardPhotoUrl`,`verificationTypeRequired`,`cardNetwork`) VALUES (nullif(?, 0),?,?,?,?)";
   }

   @Override
   public final void e(f_2 statement, Object item) {
      SupportedPhysicalCardsEntity entity = (SupportedPhysicalCardsEntity) item;
      // Parameter indexes start at 1 and follow the column list in c(). A mismatch binds a value
      // to the wrong column.
      statement.D0(1, entity.id);
      statement.D0(2, entity.configurationId);
      // Each of the three String columns gets T0 when its value is null and r0 otherwise.
      if (entity.cardPhotoUrl == null) {
         statement.T0(3);
      } else {
         statement.r0(3, entity.cardPhotoUrl);
      }

      if (entity.verificationTypeRequired == null) {
         statement.T0(4);
      } else {
         statement.r0(4, entity.verificationTypeRequired);
      }

      if (entity.cardNetwork == null) {
         statement.T0(5);
      } else {
         statement.r0(5, entity.cardNetwork);
      }
   }
}
