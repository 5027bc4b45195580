/*
 * A plain holder: its public fields are set and read directly, with no checks or copying.
 */
package model;

/**
 * One row of transaction_credentials_list.
 */
public class CredentialRow {
    public String cardId;

    public String credentialId;

    public int credentialStatus;

    public int atc;

    public String timeStamp;

    public byte[] credential;

    public String credentialDataVersion;

    public byte[] checksum;
}
