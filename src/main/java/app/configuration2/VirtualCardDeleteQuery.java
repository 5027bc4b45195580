/*
 * Supplies, through c(), SQL that deletes every row of supported_virtual_cards, with nothing to
 * bind.
 */
package app.configuration2;

import s5.o_2;
import s5.v_2;

public final class VirtualCardDeleteQuery extends v_2 {
   public VirtualCardDeleteQuery(o_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM supported_virtual_cards";
   }
}
