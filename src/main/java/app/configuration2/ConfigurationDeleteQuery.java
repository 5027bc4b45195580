/*
 * Supplies, through c(), SQL that deletes every row of the configuration table, with nothing to
 * bind.
 */
package app.configuration2;

import s5.o_2;
import s5.v_2;

public final class ConfigurationDeleteQuery extends v_2 {
   public ConfigurationDeleteQuery(o_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      return "DELETE FROM configuration";
   }
}
