/*
 * Moves card title and color onto each card: adds Country to User and notes, title, rearSideImage
 * and color to Cards, copies title and color from each card's type into the card, detaches custom
 * types from their cards, then deletes every custom card type. All of it runs inside one
 * callBatchTasks call on the cards DAO, with the user and card-type DAOs built on the same
 * connection source.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.CardTypesDao;
import android.melon.com.database.dao.CardsDao;
import android.melon.com.database.dao.UserDao;
import android.melon.com.database.entity.CardTypesEntity;
import android.melon.com.database.entity.CardsEntity;
import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * This are all updates made in DB V2
 */
public class UpdateV1toV2 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final CardsDao cardsDao = new CardsDao(connectionSource, CardsEntity.class);
            final UserDao userDao = new UserDao(connectionSource, UserEntity.class);
            final CardTypesDao cardTypesDao = new CardTypesDao(connectionSource, CardTypesEntity.class);
            // Order matters: the columns must exist before the loop writes title and color, and
            // custom types are detached from cards before they are deleted so no card is left
            // pointing at a removed row.
            cardsDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    //Add country column to user table
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s;", "User", "Country", "STRING");
                    userDao.executeRawNoArgs(query);

                    // These columns get no default, so existing rows hold null until the loop
                    // fills title and color; notes and rearSideImage stay null.
                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s;", "Cards", "notes", "STRING");
                    cardsDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s;", "Cards", "title", "STRING");
                    cardsDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s;", "Cards", "rearSideImage", "STRING");
                    cardsDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s;", "Cards", "color", "STRING");
                    cardsDao.executeRawNoArgs(query);

                    //Copy title and color from the card type into each card, detach custom types
                    Iterator<CardsEntity> iterator = cardsDao.iterator();

                    // The DAO iterator holds an open cursor; running it until hasNext is false
                    // lets ORMLite close that cursor.
                    while (iterator.hasNext()) {
                        CardsEntity cardsEntity = iterator.next();

                        // A card with no type keeps null title and color but is still written back
                        // by the update below.
                        CardTypesEntity cardTypesEntity = cardsEntity.getCardTypeEntity();
                        if (cardTypesEntity != null) {
                            // Example: a card whose custom type has title "Gym" ends with title
                            // "Gym" and the type's color on the card itself and no type reference,
                            // while a card whose type is not custom copies the same values but
                            // keeps its reference.
                            cardsEntity.setTitle(cardsEntity.getCardTypeEntity().getTitle());
                            cardsEntity.setColor(cardsEntity.getCardTypeEntity().getColor());
                            if (cardTypesEntity.getIsCustom()) {
                                cardsEntity.setCardTypeEntity(null);
                            }
                        }
                        // One update statement per card, matched by its id.
                        cardsDao.update(cardsEntity);
                    }

                    //Remove all custom card types in local db
                    DeleteBuilder<CardTypesEntity, String> deleteBuilder = cardTypesDao.deleteBuilder();
                    // Only types flagged isCustom are deleted; types without the flag, and cards
                    // pointing at them, are left as they are.
                    deleteBuilder.where().eq("isCustom", true);
                    deleteBuilder.delete();
                    return null;
                }
            });

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }
    }
}
