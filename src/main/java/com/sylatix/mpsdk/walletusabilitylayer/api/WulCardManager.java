package com.sylatix.mpsdk.walletusabilitylayer.api;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.RolloverInProgressException;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.database.TransactionLog;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.exception.UnsupportedPaymentContextException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulCardSelectionManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulPreferenceManager;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the digitized and digitizing cards of the wallet.
 */
public final class WulCardManager
{
   /**
    * Static, so every WulCardManager instance shares this one lock. It serialises changes to the
    * DIGITIZING_CARDS preference against getCards, which reads that count together with the SDK
    * card list.
    */
   private static final Object CARD_SYNC = new Object();

   /**
    * When null, getCards reverses the list instead of sorting it.
    */
   private Comparator<WulCard> mCardComparator;

   /**
    * Activates a card.
    * 
    * @param wulCard The WulCard to activate
    */
   public void activateCard(WulCard wulCard)
   {
      WLog.d(this, "**** activateCard");
      try
      {
         // A rollover is logged and not rethrown. Any other exception reaches the caller.
         WulInstanceManager.getInstance().getMcbp().getCardManager().activateCard(wulCard.getMcbpCard());
      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "activateCard failed - rollover in progress", e);
      }
      WLog.d(this, "#### activateCard");
   }

   /**
    * Adds a digitizing card to the number of digitizing cards.
    */
   public void addDigitizingCard()
   {
      synchronized(CARD_SYNC)
      {
         // The increment happens under the lock, so concurrent add and remove calls through this
         // class cannot interleave their read and write.
         WulPreferenceManager.getInstance().incrementPref(WulPreferenceManager.Key.DIGITIZING_CARDS);
      }
   }

   /**
    * Changes the PIN of a card.
    * 
    * @param wulCard         WulCard with PIN to change.
    * @param newPin          New PIN
    * @param existingPin     Existing PIN to verify.
    */
   public void changeCardPin(WulCard wulCard, final WalletDekEncryptedData newPin,
         final WalletDekEncryptedData existingPin)
   {
      WLog.d(this, "**** changeCardPin");

      // The mode check runs before anything else and is the one failure here that reaches the
      // caller.
      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.CARD_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("changeCardPin",
               "Cannot change card PIN. UserAuthMode is " + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      PinDataProvider pinDataProvider = new PinDataProvider()
      {
         @Override
         public WalletDekEncryptedData getEncryptedCurrentPin()
         {
            WLog.d(this, "**** [changeCardPin] getEncryptedPinCurrentPin");
            return existingPin;
         }

         @Override
         public WalletDekEncryptedData getEncryptedNewPin()
         {
            WLog.d(this, "**** [changeCardPin] getEncryptedNewPin");
            return newPin;
         }

         @Override
         public void onKeyRollover(WalletDekEncryptedData wdek)
         {
            WLog.d(this, "**** [changeCardPin] onKeyRollover");
         }
      };

      // A null card is silently ignored, but only after the mode check, so a wrong mode still
      // throws.
      if (wulCard != null)
      {
         wulCard.getMcbpCard().changePin(pinDataProvider);
      }
      WLog.d(this, "#### changeCardPin");
   }

   /**
    * Changes the wallet PIN.
    * <p>
    * NOTE: If the current UserAuthMode is not WALLET_PIN, an IllegalWalletConfigurationException is thrown.
    * 
    * @param newPin           New wallet PIN
    * @param existingPin      Existing wallet PIN
    */
   public void changeWalletPin(final WalletDekEncryptedData newPin, final WalletDekEncryptedData existingPin)
   {
      WLog.d(this, "**** changeWalletPin");

      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.WALLET_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("changeWalletPin",
               "Cannot change wallet PIN. UserAuthMode is " + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      PinDataProvider pinDataProvider = new PinDataProvider()
      {
         @Override
         public WalletDekEncryptedData getEncryptedCurrentPin()
         {
            WLog.d(this, "**** [changeWalletPin] getEncryptedCurrentPin");
            return existingPin;
         }

         @Override
         public WalletDekEncryptedData getEncryptedNewPin()
         {
            WLog.d(this, "**** [changeWalletPin] getEncryptedNewPin");
            return newPin;
         }

         @Override
         public void onKeyRollover(WalletDekEncryptedData wdek)
         {
            WLog.d(this, "**** [changeWalletPin] onKeyRollover");
         }
      };

      try {
         WulInstanceManager.getInstance().getMcbp().getCardManager().changeWalletPin(pinDataProvider);
         // This runs only if the SDK accepted the change. A rollover skips both steps, so the
         // status provider never gets a PIN the SDK rejected.
         WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().updateWalletPin(newPin);
      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "Failed to change wallet PIN: rollover in progress", e);
      }

      WLog.d(this, "#### changeWalletPin");
   }

   /**
    * Clears the selected card.
    */
   public void clearSelectedCard()
   {
      try
      {
         WulCardSelectionManager selectionManager = WulInstanceManager.getInstance().getWalletCardSelectionManager();
         // A missing selection manager is treated as nothing to clear.
         if (selectionManager != null)
         {
            selectionManager.setSelectedCard(null);
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to clear selected card", e);
      }
   }

   /**
    * Deletes a card, unless it is still being digitized.
    * 
    * @param wulCard The WulCard to delete
    */
   public void deleteCard(WulCard wulCard)
   {
      try
      {
         synchronized(CARD_SYNC)
         {
            // Placeholders for cards still being digitized are left alone. Only the stored count
            // tracks them.
            if (!wulCard.isBeingDigitized())
            {
               WulInstanceManager.getInstance().getMcbp().getCardManager().deleteCard(wulCard.getMcbpCard());
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to delete card", e);
      }
   }

   /**
    * Deletes transaction credentials from a card.
    * 
    * @param wulCard The WulCard from which to delete transaction credentials
    */
   public void deleteCredentials(WulCard wulCard)
   {
      try
      {
         // Any failure, such as a null card or a placeholder, is logged and not rethrown.
         wulCard.getMcbpCard().deleteTransactionCredentials();
      }
      catch(Exception e)
      {
         WLog.e(this, "deleteCardCredentials failed", e);
      }
   }

   /**
    * Deletes transaction credentials on all cards.
    */
   public void deleteCredentialsForAllCards()
   {
      WLog.d(this, "**** deleteCredentialsInAllCards");

      try
      {
         // A rollover is logged and not rethrown. Any other exception reaches the caller.
         WulInstanceManager.getInstance().getMcbp().getCardManager().deleteAllTransactionCredentials();
      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "Failed to delete transaction credentials ", e);
      }
   }

   /**
    * Finds a card by its identifier.
    * 
    * @param cardId The cardId to find
    */
   public WulCard findCardById(String cardId)
   {
      // A null id returns at once. Cards whose own id is null never match.
      if (cardId == null) return null;
      for (WulCard wulCard : getCards())
      {
         String localCardId = wulCard.getCardId();
         if (localCardId != null && localCardId.equals(cardId)) return wulCard;
      }
      return null;
   }

   /**
    * Gets the number of cards, including digitizing cards.
    */
   public int getCardCount()
   {
      try
      {
         // getCards already handles rollover. This catch turns any other failure into a count of
         // 0.
         return getCards().size();
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to get card count", e);
      }
      return 0;
   }

   /**
    * Gets the transaction data associated with a card.
    * 
    * @param wulCard The WulCard for which to load transaction data
    */
   public ArrayList<TransactionLog> getCardTransactions(WulCard wulCard)
   {
      ArrayList<TransactionLog> transactionList = new ArrayList<TransactionLog>();
      try
      {
         // Digitizing placeholders have no transaction log and get an empty list. Any failure,
         // including a null card, also gives an empty list.
         if (!wulCard.isBeingDigitized())
         {
            Iterator<TransactionLog> iter = wulCard.getMcbpCard().getTransactionLog();
            while (iter.hasNext())
            {
               transactionList.add(iter.next());
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to get card transactions", e);
      }
      return transactionList;
   }

   /**
    * Gets a list of the digitized cards plus a placeholder for each digitizing card.
    */
   public ArrayList<WulCard> getCards()
   {
      ArrayList<WulCard> wulCards = new ArrayList<WulCard>();
      try
      {
         synchronized(CARD_SYNC)
         {
            // If this throws RolloverInProgressException, nothing has been added yet, so the
            // caller gets an empty list. Other exceptions are not caught here.
            List<Card> tempCards = WulInstanceManager.getInstance().getMcbp().getCardManager().getAllCards();
            if (tempCards != null)
            {
               for (Card card : tempCards)
               {
                  // Null entries from the SDK are skipped, so the result may be shorter than the
                  // SDK list.
                  if (card != null)
                  {
                     wulCards.add(new WulCard(card));
                  }
               }
            }

            // Add any digitizing cards.
            int digitizingCount = WulPreferenceManager.getInstance()
                  .getPrefAsInt(WulPreferenceManager.Key.DIGITIZING_CARDS);
            // Adds one empty WulCard per digitizing card. For example, 2 SDK cards with a stored
            // count of 1 give a list of 3. A count of zero or below adds nothing.
            for (int i = 0; i < digitizingCount; i++)
            {
               wulCards.add(new WulCard());
            }

            // If there's a comparator set, sort it, otherwise reverse the list.
            if (mCardComparator != null)
            {
               // The comparator receives the digitizing placeholders as well as the real cards, so
               // it must handle both.
               Collections.sort(wulCards, mCardComparator);
            }
            else
            {
               // With no comparator, the reverse runs after the placeholders are appended, so
               // placeholders come first. For example, cards [A, B] plus one digitizing card P
               // give [P, B, A].
               Collections.reverse(wulCards);
            }

         }

      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "Cannot get cards: rollover in progress", e);
      }
      return wulCards;
   }

   /**
    * Gets default card for paymentContext.
    * 
    * @param paymentContext DSRP or CONTACTLESS
    * @return the default card, or null if there is none
    */
   public WulCard getDefaultCard(PaymentContext paymentContext)
   {
      try
      {
         WulCardSelectionManager selectionManager = WulInstanceManager.getInstance().getWalletCardSelectionManager();
         // Any context other than DSRP or CONTACTLESS falls through and returns null.
         if (paymentContext == PaymentContext.DSRP)
         {
            String cardId = selectionManager.getCardIdOfDefaultCardForRemotePayment();
            if (cardId != null)
            {
               // Returns null if the stored id no longer matches any card in the current list.
               return findCardById(cardId);
            }
         }
         else if (paymentContext == PaymentContext.CONTACTLESS)
         {
            String cardId = selectionManager.getCardIdOfDefaultCardForContactlessPayment();
            if (cardId != null)
            {
               return findCardById(cardId);
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to get default card", e);
      }
      return null;
   }

   /**
    * Gets the number of digitized cards.
    */
   public int getDigitizedCardCount()
   {
      try
      {
         synchronized(CARD_SYNC)
         {
            // Returns the raw SDK list size. It excludes digitizing placeholders but counts any
            // null entries that getCards skips.
            List<Card> tempCards = WulInstanceManager.getInstance().getMcbp().getCardManager().getAllCards();
            if (tempCards != null)
            {
               return tempCards.size();
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to get digitized card count", e);
      }
      return 0;
   }

   /**
    * Gets the number of digitizing cards.
    */
   public int getDigitizingCardCount()
   {
      synchronized(CARD_SYNC)
      {
         // Read under the same lock, so it cannot see a count midway through an update made
         // through this class.
         return WulPreferenceManager.getInstance().getPrefAsInt(WulPreferenceManager.Key.DIGITIZING_CARDS);
      }
   }

   /**
    * Gets the card selected for transaction.
    */
   public WulCard getSelectedCard()
   {
      try
      {
         WulCardSelectionManager selectionManager = WulInstanceManager.getInstance().getWalletCardSelectionManager();
         Card card = selectionManager.getSelectedCard();
         if (card != null)
         {
            // Looked up again by id, so the caller gets a wrapper from getCards rather than the
            // SDK card held by the selection manager.
            return findCardById(card.getCardId());
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to get selected card", e);
      }
      return null;
   }

   /**
    * Gets whether the card has a PIN set or not.
    * 
    * @param wulCard The card for which to check the setPin status
    * @return true if the card has a PIN, otherwise false
    */
   public boolean hasCardPin(WulCard wulCard)
   {
      UserAuthMode mode = WulDataManager.getInstance().getUserAuthMode();
      // In any other mode the answer is false, whatever is stored.
      if (mode == UserAuthMode.CARD_PIN)
      {
         synchronized(CARD_SYNC)
         {
            ArrayList<String> cardsWithPin = WulPreferenceManager.getInstance()
                  .getPrefAsStringArrayList(WulPreferenceManager.Key.CARDS_WITH_PIN);
            // In CARD_PIN mode the card must be non-null. Its id is checked against the stored
            // list of cards with a PIN, and a missing list means false.
            return ((cardsWithPin != null) && cardsWithPin.contains(wulCard.getCardId()));
         }
      }
      return false;
   }

   /**
    * Gets whether the wallet has a PIN set or not.
    * 
    * @return true if the wallet has a PIN, otherwise false
    */
   public boolean hasWalletPin()
   {
      UserAuthMode mode = WulDataManager.getInstance().getUserAuthMode();
      if (mode == UserAuthMode.WALLET_PIN)
      {
         // This stored flag is consulted only in WALLET_PIN mode.
         return WulPreferenceManager.getInstance().getPrefAsBool(WulPreferenceManager.Key.HAS_WALLET_PIN);
      }
      return false;
   }

   /**
    * Sets the number of digitizing cards to 0.
    */
   public void removeAllDigitizingCards()
   {
      synchronized(CARD_SYNC)
      {
         // The reset happens under the lock, so it cannot interleave with an increment or
         // decrement made through this class.
         WulPreferenceManager.getInstance().setPrefAsInt(WulPreferenceManager.Key.DIGITIZING_CARDS, 0);
      }
   }

   /**
    * Removes a digitizing card from the number of digitizing cards.
    */
   public void removeDigitizingCard()
   {
      synchronized(CARD_SYNC)
      {
         // The decrement happens under the lock, so it cannot interleave with other updates to the
         // count made through this class.
         WulPreferenceManager.getInstance().decrementPref(WulPreferenceManager.Key.DIGITIZING_CARDS);
      }
   }

   /**
    * Replenishes the transaction credentials for the specified card.
    * 
    * @param wulCard The WulCard to replenish
    */
   public String replenishCredentials(WulCard wulCard)
   {
      WLog.d(this, "**** replenishCredentials");

      try
      {
         // Returns null on any failure, which the caller cannot tell apart from a null result from
         // the SDK.
         return wulCard.getMcbpCard().replenishCredentials();
      }
      catch(Exception e)
      {
         WLog.e(this, "replenishCredentials failed", e);
      }

      return null;
   }

   /**
    * Replenishes the transaction credentials for all activated cards.
    */
   public void replenishCredentialsForAllCards()
   {
      WLog.d(this, "**** replenishCredentialsInAllCards");
      for (WulCard wulCard : getCards())
      {
         Card card = wulCard.getMcbpCard();
         // Only non-null, ACTIVATED cards are replenished. Exceptions from replenishCredentials
         // are not caught here and stop the loop.
         if (card != null && card.getCardState() == CardState.ACTIVATED)
         {
            card.replenishCredentials();
         }
      }
   }

   /**
    * Asks for a card PIN status update from the Wallet Server.
    */
   public boolean requestCardPinStatus(WulCard wulCard)
   {
      WLog.d(this, "**** requestCardPinStatus cardId=" + (wulCard != null ? wulCard.getCardId() : "null"));

      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.CARD_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("requestCardPinStatus",
               "Cannot request card PIN status. UserAuthMode is "
                     + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      try
      {
         Object tempObject = WulPreferenceManager.getInstance()
               .getPrefAsObject(WulPreferenceManager.Key.CARD_PIN_TASK_IDS);
         if (tempObject != null)
         {
            @SuppressWarnings("unchecked")
            HashMap<String, String> taskIds = (HashMap<String, String>)tempObject;
            // The stored map links a card id to the id of a pending PIN task. With no map or no
            // entry for the card, the method returns false.
            String taskId = taskIds.get(wulCard.getCardId());
            if (taskId != null)
            {
               WulInstanceManager.getInstance().getMcbp().getRemoteCommunicationManager().requestTaskStatusUpdate(taskId);
               // True means the update request was sent, not that a status has arrived.
               return true;
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to request card PIN status", e);
      }
      return false;
   }

   /**
    * Asks for a wallet PIN status update from the Wallet Server.
    */
   public boolean requestWalletPinStatus()
   {
      WLog.d(this, "**** requestWalletPinStatus");

      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.WALLET_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("requestPinStatus",
               "Cannot request wallet PIN status. UserAuthMode is "
                     + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      try
      {
         String taskId = WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.WALLET_PIN_TASK_ID);
         // With no stored task id, nothing is requested and the method returns false.
         if (taskId != null)
         {
            WulInstanceManager.getInstance().getMcbp().getRemoteCommunicationManager().requestTaskStatusUpdate(taskId);
            return true;
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to request wallet PIN status", e);
      }

      return false;
   }

   /**
    * Sets the card as the default card for paymentContext.
    * 
    * @param wulCard        The WulCard to set as default
    * @param paymentContext DSRP or CONTACTLESS
    */
   public void setCardAsDefault(WulCard wulCard, PaymentContext paymentContext)
   {
      try
      {
         WulCardSelectionManager selectionManager = WulInstanceManager.getInstance().getWalletCardSelectionManager();
         if (paymentContext == PaymentContext.DSRP)
         {
            if (wulCard.isDsrpSupported())
            {
               selectionManager.setAsDefaultCardForRemotePayment(wulCard.getCardId());
            }
            else
            {
               // Thrown inside the try, so the catch below logs it and the caller never receives
               // it.
               throw new UnsupportedPaymentContextException("Cannot set as default: card " + wulCard.getCardId()
                     + " does not support remote payment");
            }
         }
         else if (paymentContext == PaymentContext.CONTACTLESS)
         {
            if (wulCard.isContactlessSupported())
            {
               selectionManager.setAsDefaultCardForContactlessPayment(wulCard.getCardId());
            }
            else
            {
               // Thrown inside the try, so the catch below logs it and the caller never receives
               // it.
               throw new UnsupportedPaymentContextException("Cannot set as default: card " + wulCard.getCardId()
                     + " does not support contactless");
            }
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to set card as default", e);
      }
   }

   /**
    * Sets a comparator for sorting cards.
    * <p>
    * If set to null, the card list is returned in reverse order.
    *
    * @param cardComparator Comparator used to sort cards
    */
   public void setCardComparator(Comparator<WulCard> cardComparator)
   {
      mCardComparator = cardComparator;
   }

   /**
    * Sets the PIN for a card.
    * 
    * @param wulCard The WulCard for which to set the PIN
    * @param pin     the new PIN
    */
   public void setCardPin(WulCard wulCard, final WalletDekEncryptedData pin)
   {
      WLog.d(this, "**** setCardPin");

      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.CARD_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("setCardPin",
               "Cannot set card PIN. UserAuthMode is " + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      PinDataProvider pinDataProvider = new PinDataProvider()
      {
         @Override
         public WalletDekEncryptedData getEncryptedCurrentPin()
         {
            WLog.d(this, "**** [setCardPin] getEncryptedCurrentPin");
            // Null because setting a PIN has no existing PIN to verify.
            return null;
         }

         @Override
         public WalletDekEncryptedData getEncryptedNewPin()
         {
            WLog.d(this, "**** [setCardPin] getEncryptedNewPin");
            return pin;
         }

         @Override
         public void onKeyRollover(WalletDekEncryptedData wdek)
         {
            WLog.d(this, "**** [setCardPin] onKeyRollover");
         }
      };

      if (wulCard != null)
      {
         wulCard.getMcbpCard().setPin(pinDataProvider);
      }
   }

   /**
    * Sets the card to be used for transaction.
    * 
    * @param wulCard The WulCard to select
    */
   public void setSelectedCard(WulCard wulCard)
   {
      try
      {
         // The null check comes first, so the later calls never run on null. A card being
         // digitized is rejected before its SDK card is read.
         if (wulCard == null || wulCard.isBeingDigitized() || wulCard.getMcbpCard() == null
               || wulCard.getCardState() != CardState.ACTIVATED)
         {
            // This exception is only logged, never thrown, so the caller cannot tell that nothing
            // was selected.
            Exception e = new Exception("Cannot set selected card: does not exist or is not active");
            WLog.e(this, "Cannot set selected card: does not exist or is not active", e);
         }
         else
         {
            WulInstanceManager.getInstance().getWalletCardSelectionManager().setSelectedCard(wulCard.getMcbpCard());
         }
      }
      catch(Exception e)
      {
         WLog.e(this, "Failed to set card as selected", e);
      }
   }

   /**
    * Sets the wallet PIN.
    * <p>
    * NOTE: If the current UserAuthMode is not WALLET_PIN, an IllegalWalletConfigurationException is thrown.
    * 
    * @param pin          the wallet PIN
    */
   public void setWalletPin(final WalletDekEncryptedData pin)
   {
      WLog.d(this, "**** setWalletPin");

      if (WulDataManager.getInstance().getUserAuthMode() != UserAuthMode.WALLET_PIN)
      {
         IllegalWalletConfigurationException e = new IllegalWalletConfigurationException("setWalletPin",
               "Cannot set wallet PIN. UserAuthMode is " + WulDataManager.getInstance().getUserAuthMode().name());
         WLog.e(this, "Invalid wallet configuration for action", e);
         throw e;
      }

      PinDataProvider pinDataProvider = new PinDataProvider()
      {
         @Override
         public WalletDekEncryptedData getEncryptedCurrentPin()
         {
            WLog.d(this, "**** [setWalletPin] getEncryptedCurrentPin");
            // Null because setting a PIN has no existing PIN to verify.
            return null;
         }

         @Override
         public WalletDekEncryptedData getEncryptedNewPin()
         {
            WLog.d(this, "**** [setWalletPin] getEncryptedNewPin");
            return pin;
         }

         @Override
         public void onKeyRollover(WalletDekEncryptedData wdek)
         {
            WLog.d(this, "**** [setWalletPin] onKeyRollover");
         }
      };

      try
      {
         WulInstanceManager.getInstance().getMcbp().getCardManager().setWalletPin(pinDataProvider);
         WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().updateWalletPin(pin);
         // The flag is set only after the SDK call and the CD-CVM update both succeed. On rollover
         // all three are skipped and hasWalletPin keeps its previous answer.
         WulPreferenceManager.getInstance().setPrefAsBool(WulPreferenceManager.Key.HAS_WALLET_PIN, true);
      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "Failed to set wallet PIN: rollover in progress", e);
      }

      WLog.d(this, "#### setWalletPin");
   }

   /**
    * Suspends a card. If it is the selected card, the selection is cleared first.
    *
    * @param wulCard The WulCard to suspend
    */
   public void suspendCard(WulCard wulCard)
   {
      WLog.d(this, "**** suspendCard");
      try
      {
         // The selection is cleared before suspending, so it does not keep pointing at a suspended
         // card. Cards are matched by id, because getSelectedCard returns a new wrapper built from
         // getCards.
         WulCard selectedCard = getSelectedCard();
         if (selectedCard != null && wulCard.getCardId() != null && wulCard.getCardId().equals(selectedCard.getCardId()))
         {
            clearSelectedCard();
         }
         // This runs even if clearing the selection failed, because clearSelectedCard logs its own
         // errors and does not rethrow them.
         WulInstanceManager.getInstance().getMcbp().getCardManager().suspendCard(wulCard.getMcbpCard());
      }
      catch(RolloverInProgressException e)
      {
         WLog.e(this, "suspendCard failed - rollover in progress", e);
      }
      WLog.d(this, "#### suspendCard");
   }

}
