/*
 * Supplies, through c(), SQL that deletes every row of supported_physical_cards, with nothing to
 * bind.
 */
package app.configuration2;

import s5.o_2;
import s5.v_2;

public final class PhysicalCardDeleteQuery extends v_2 {
   public PhysicalCardDeleteQuery(o_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM supported_physical_cards";
   }
}
