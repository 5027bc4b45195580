// Stand-in for ML Kit's RemoteModel (ML Kit is not on the class path) under its copy's name: ClientMap only keys its entries by this class.
package app.clients;

public abstract class RegisteredClient {
}
