/*
 * Marker interface that inherits the repository's ApiProvider contract and adds no members.
 */
package app.contacts;

public interface ContactComponent extends ContactRepository.ApiProvider {

}
