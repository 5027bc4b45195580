package app.model;

/**
 * One row of environment_data_container.
 */
public class EnvironmentRecord {
    public byte[] remoteUrl;

    public byte[] checksum;
}
