package app.callbacks2;

import app.contacts.ContactRepository;
import app.contacts.ContactsSubscriber;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Kind 1 (the only one used) merges the registered-contacts answer into the device contacts: the
 * returned single stores them and emits the stored list.
 */
public final class ContactsCombiner implements Function<Object, SingleSource<Object>> {
    public final ContactRepository repository;
    public final List deviceContacts;
    public final int kind;

    public ContactsCombiner(ContactRepository repository, List deviceContacts, int kind) {
        this.repository = repository;
        this.deviceContacts = deviceContacts;
        this.kind = kind;
    }

    @Override
    public SingleSource<Object> apply(Object response) {
        return new sj0.a_2<>(new ContactsSubscriber(0, repository, response, deviceContacts));
    }
}
