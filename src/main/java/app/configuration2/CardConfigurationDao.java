/*
 * Stores one configuration row and two lists of supported physical and virtual cards through the
 * database object given to the constructor. Each write sits between database.c() and database.k().
 * It calls database.o() only after its body returns without throwing, and k() runs on every path.
 * Single-statement writes take a statement from a helper with a() and give it back with d()
 * afterwards. Reads build a q_2 query, run it through g_2.j0 and find columns by name with h_2.s,
 * then close the cursor and release the query in finally. clearAll, loadConfiguration and
 * replaceAll run the inherited ConfigurationStore logic inside the same c/o/k bracket.
 */
package app.configuration2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import s5.o_2;
import s5.q_2;

import b2.g_2;
import ba.h_2;
import x5.f_2;
import reactive.streams.Publisher;

// DAO for the configuration and supported card tables. On the database, c(), o() and k()
// begin, mark successful and end a transaction; b() checks that no transaction is suspended.
public final class CardConfigurationDao extends ConfigurationStore {
   public final o_2 database;
   /**
    * Every helper is built on the same database object this DAO brackets with c/o/k, so their
    * statements run on it.
    */
   public final ConfigurationInsertAdapter insertConfigurationAdapter;
   public final VirtualCardInsertAdapter insertVirtualCardAdapter;
   public final PhysicalCardInsertAdapter insertPhysicalCardAdapter;
   public final ConfigurationDeleteQuery deleteConfigurationQuery;
   public final VirtualCardDeleteQuery deleteVirtualCardsQuery;
   public final PhysicalCardDeleteQuery deletePhysicalCardsQuery;

   public CardConfigurationDao(o_2 database) {
      this.database = database;
      this.insertConfigurationAdapter = new ConfigurationInsertAdapter(database);
      this.insertVirtualCardAdapter = new VirtualCardInsertAdapter(database);
      this.insertPhysicalCardAdapter = new PhysicalCardInsertAdapter(database);
      this.deleteConfigurationQuery = new ConfigurationDeleteQuery(database);
      this.deleteVirtualCardsQuery = new VirtualCardDeleteQuery(database);
      this.deletePhysicalCardsQuery = new PhysicalCardDeleteQuery(database);
   }

   @Override
   public final void clearAll() {
      // Brackets the inherited clearAll with one c()/k() pair; if it throws, o() is skipped and
      // k() still runs.
      this.database.c();

      try {
         super.clearAll();
         this.database.o();
      } finally {
         this.database.k();
      }

   }

   @Override
   public final void deleteConfiguration() {
      // The order is b(), then take the statement, then c(). The finally block therefore both
      // calls k() and returns the statement with d(), even when t() throws.
      this.database.b();
      f_2 statement = this.deleteConfigurationQuery.a();
      this.database.c();

      try {
         // Nothing is bound before t() because the DELETE text from ConfigurationDeleteQuery has
         // no placeholders.
         statement.t();
         this.database.o();
      } finally {
         this.database.k();
         this.deleteConfigurationQuery.d(statement);
      }

   }

   @Override
   public final void deleteVirtualCards() {
      // Same sequence as deleteConfiguration, using the supported_virtual_cards delete text.
      this.database.b();
      f_2 statement = this.deleteVirtualCardsQuery.a();
      this.database.c();

      try {
         statement.t();
         this.database.o();
      } finally {
         this.database.k();
         this.deleteVirtualCardsQuery.d(statement);
      }

   }

   @Override
   public final void deletePhysicalCards() {
      // Same sequence as deleteConfiguration, using the supported_physical_cards delete text.
      this.database.b();
      f_2 statement = this.deletePhysicalCardsQuery.a();
      this.database.c();

      try {
         statement.t();
         this.database.o();
      } finally {
         this.database.k();
         this.deletePhysicalCardsQuery.d(statement);
      }

   }

   @Override
   public final ConfigurationEntity queryConfigurationEntity() {
      // LIMIT 1 yields at most one row. On an empty table moveToFirst() returns false and the
      // method returns null.
      q_2 query = q_2.c(0, "SELECT * FROM configuration LIMIT 1");
      this.database.b();
      Cursor cursor = g_2.j0(this.database, query, false);
      ConfigurationEntity entity;

      try {
         // Positions are looked up by column name, so the reads below do not depend on the table's
         // column order.
         int idIndex = h_2.s(cursor, "id");
         int rewardsEnabledIndex = h_2.s(cursor, "rewardsEnabled");
         int donationEnabledIndex = h_2.s(cursor, "donationEnabled");
         int isWukiUserIndex = h_2.s(cursor, "isWukiUser");
         int aidEnabledIndex = h_2.s(cursor, "aidEnabled");
         int businessAccountStatusIndex = h_2.s(cursor, "businessAccountStatus");
         int brivatecEnabledIndex = h_2.s(cursor, "brivatecEnabled");
         int vignettesEnabledIndex = h_2.s(cursor, "vignettesEnabled");
         int creditsEnabledIndex = h_2.s(cursor, "creditsEnabled");
         int velreNixEnabledIndex = h_2.s(cursor, "velreNixEnabled");
         int backInTimeCreditsEnabledIndex = h_2.s(cursor, "backInTimeCreditsEnabled");
         entity = null;
         // Integer columns become booleans through != 0, so a stored 1 or 2 gives true and 0 gives
         // false. businessAccountStatus is the only column read as a String that may be null.
         if (cursor.moveToFirst()) {
            int id = cursor.getInt(idIndex);
            boolean rewardsEnabled = cursor.getInt(rewardsEnabledIndex) != 0;
            boolean donationEnabled = cursor.getInt(donationEnabledIndex) != 0;
            boolean isWukiUser = cursor.getInt(isWukiUserIndex) != 0;
            boolean aidEnabled = cursor.getInt(aidEnabledIndex) != 0;
            String businessAccountStatus = cursor.isNull(businessAccountStatusIndex) ? null : cursor.getString(businessAccountStatusIndex);
            boolean brivatecEnabled = cursor.getInt(brivatecEnabledIndex) != 0;
            boolean vignettesEnabled = cursor.getInt(vignettesEnabledIndex) != 0;
            boolean creditsEnabled = cursor.getInt(creditsEnabledIndex) != 0;
            boolean velreNixEnabled = cursor.getInt(velreNixEnabledIndex) != 0;
            boolean backInTimeCreditsEnabled = cursor.getInt(backInTimeCreditsEnabledIndex) != 0;
            entity = new ConfigurationEntity(id, rewardsEnabled, donationEnabled, isWukiUser, aidEnabled, businessAccountStatus, brivatecEnabled, vignettesEnabled, creditsEnabled, velreNixEnabled, backInTimeCreditsEnabled);
         }
      } finally {
         // The cursor is closed and the query released even when a lookup or read throws.
         cursor.close();
         query.release();
      }

      return entity;
   }

   @Override
   public final Configuration loadConfiguration() {
      // Returns whatever the inherited loadConfiguration yields, with all of its work inside one
      // c()/k() pair.
      this.database.c();
      Configuration publisher;

      try {
         publisher = super.loadConfiguration();
         this.database.o();
      } finally {
         this.database.k();
      }

      return publisher;
   }

   @Override
   public final ArrayList queryPhysicalCards() {
      // There is no WHERE clause, so every stored physical card is returned whatever its
      // configurationId.
      q_2 query = q_2.c(0, "SELECT * FROM supported_physical_cards");
      this.database.b();
      Cursor cursor = g_2.j0(this.database, query, false);
      ArrayList list;

      try {
         int idIndex = h_2.s(cursor, "id");
         int configurationIdIndex = h_2.s(cursor, "configurationId");
         int cardPhotoUrlIndex = h_2.s(cursor, "cardPhotoUrl");
         int verificationTypeIndex = h_2.s(cursor, "verificationTypeRequired");
         int cardNetworkIndex = h_2.s(cursor, "cardNetwork");
         // The list is sized from getCount(), so it never has to grow. An empty table gives an
         // empty list, not null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            int configurationId = cursor.getInt(configurationIdIndex);
            String cardPhotoUrl = cursor.isNull(cardPhotoUrlIndex) ? null : cursor.getString(cardPhotoUrlIndex);
            String verificationType = cursor.isNull(verificationTypeIndex) ? null : cursor.getString(verificationTypeIndex);
            String cardNetwork = cursor.isNull(cardNetworkIndex) ? null : cursor.getString(cardNetworkIndex);
            // The entity constructor takes cardPhotoUrl first, then id and configurationId, which
            // differs from the column order.
            list.add(new SupportedPhysicalCardsEntity(cardPhotoUrl, id, configurationId, verificationType, cardNetwork));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public final ArrayList queryVirtualCards() {
      // Mirrors queryPhysicalCards against supported_virtual_cards; every row is returned.
      q_2 query = q_2.c(0, "SELECT * FROM supported_virtual_cards");
      this.database.b();
      Cursor cursor = g_2.j0(this.database, query, false);
      ArrayList list;

      try {
         int idIndex = h_2.s(cursor, "id");
         int configurationIdIndex = h_2.s(cursor, "configurationId");
         int cardPhotoUrlIndex = h_2.s(cursor, "cardPhotoUrl");
         int verificationTypeIndex = h_2.s(cursor, "verificationTypeRequired");
         int cardNetworkIndex = h_2.s(cursor, "cardNetwork");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            int configurationId = cursor.getInt(configurationIdIndex);
            String cardPhotoUrl = cursor.isNull(cardPhotoUrlIndex) ? null : cursor.getString(cardPhotoUrlIndex);
            String verificationType = cursor.isNull(verificationTypeIndex) ? null : cursor.getString(verificationTypeIndex);
            String cardNetwork = cursor.isNull(cardNetworkIndex) ? null : cursor.getString(cardNetworkIndex);
            list.add(new SupportedVirtualCardsEntity(cardPhotoUrl, id, configurationId, verificationType, cardNetwork));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public final long insertConfiguration(ConfigurationEntity configuration) {
      this.database.b();
      this.database.c();
      long rowId;

      try {
         ConfigurationInsertAdapter adapter = this.insertConfigurationAdapter;
         f_2 statement = adapter.a();
         try {
            adapter.e(statement, configuration);
            // The value from k0() is what the caller receives.
            rowId = statement.k0();
         } finally {
            // The statement goes back to the adapter in the inner finally before o(), so it is
            // returned even when binding or k0() throws.
            adapter.d(statement);
         }
         this.database.o();
      } finally {
         this.database.k();
      }

      return rowId;
   }

   @Override
   public final void insertPhysicalCards(List<SupportedPhysicalCardsEntity> cards) {
      this.database.b();
      this.database.c();

      try {
         // f(cards) receives the whole list, so all its rows share one c()/k() bracket, and o() is
         // skipped if it throws.
         this.insertPhysicalCardAdapter.f(cards);
         this.database.o();
      } finally {
         this.database.k();
      }

   }

   @Override
   public final void insertVirtualCards(List<SupportedVirtualCardsEntity> cards) {
      this.database.b();
      this.database.c();

      try {
         // Same as insertPhysicalCards, for virtual cards.
         this.insertVirtualCardAdapter.f(cards);
         this.database.o();
      } finally {
         this.database.k();
      }

   }

   @Override
   public final void replaceAll(ConfigurationEntity configuration, Function1<? super Long, ? extends List<SupportedVirtualCardsEntity>> virtualCards, Function1<? super Long, ? extends List<SupportedPhysicalCardsEntity>> physicalCards) {
      // The card lists come from functions of a Long that the inherited replaceAll calls. Running
      // it inside one c()/k() pair keeps all of its work under a single o().
      this.database.c();

      try {
         super.replaceAll(configuration, virtualCards, physicalCards);
         this.database.o();
      } finally {
         this.database.k();
      }

   }
}
