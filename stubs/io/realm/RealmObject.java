// Stand-in for io.realm.RealmObject (Realm is not served here): the base of the classes kept in a Realm.
package io.realm;

public abstract class RealmObject {
}
