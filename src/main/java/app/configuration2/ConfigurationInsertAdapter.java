/*
 * Supplies the configuration insert SQL and binds one ConfigurationEntity to a statement built
 * from it. INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
 */
package app.configuration2;

import s5.e_2;
import s5.o_2;
import x5.f_2;

// Insert statement for the configuration table.
public final class ConfigurationInsertAdapter extends e_2 {
   public ConfigurationInsertAdapter(o_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // nullif(?, 0) turns an id of 0 into NULL; any other id is stored as given.
      return "INSERT OR REPLACE INTO `configuration` (`id`,`rewardsEnabled`,`donationEnabled`,`isWukiUser`,`aidEnabled`,`businessAccountStatus`,`brivatecEnabled`,`vignettesEnabled`,`creditsEnabled`,`velreNixEnabled`,`backInTimeCreditsEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void e(f_2 statement, Object item) {
      // Any item that is not a ConfigurationEntity makes this cast throw ClassCastException.
      ConfigurationEntity entity = (ConfigurationEntity) item;
      statement.D0(1, entity.id);
      // Booleans are bound as 1 or 0, which the != 0 read in CardConfigurationDao turns back into
      // the same values.
      statement.D0(2, entity.rewardsEnabled ? 1L : 0L);
      statement.D0(3, entity.donationEnabled ? 1L : 0L);
      statement.D0(4, entity.isWukiUser ? 1L : 0L);
      statement.D0(5, entity.aidEnabled ? 1L : 0L);
      // Parameter 6 gets T0 instead of r0 when businessAccountStatus is null. Indexes start at 1
      // and must follow the column list in c().
      if (entity.businessAccountStatus == null) {
         statement.T0(6);
      } else {
         statement.r0(6, entity.businessAccountStatus);
      }

      statement.D0(7, entity.brivatecEnabled ? 1L : 0L);
      statement.D0(8, entity.vignettesEnabled ? 1L : 0L);
      statement.D0(9, entity.creditsEnabled ? 1L : 0L);
      statement.D0(10, entity.velreNixEnabled ? 1L : 0L);
      statement.D0(11, entity.backInTimeCreditsEnabled ? 1L : 0L);
   }
}
