package app.model;

/**
 * One row of card_profiles_lists as the card profile table caches it.
 */
public class CardProfileRecord {
    public String cardId;

    public int cardState;

    public String profileDataVersion;

    public byte[] profileData;

    public byte[] checksum;
}
