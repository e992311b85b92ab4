// Stand-in for io.realm.RealmQuery (Realm is not served here): the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final List<E> rows;

    RealmQuery(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    /** The first stored object itself, so changes made to it in a transaction are stored; null if none. */
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The stored objects in the order they were added. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows, new ArrayList<>(rows));
    }
}
