// Stand-in for io.realm.RealmResults (Realm is not served here): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;
    private final List<E> found;

    RealmResults(Realm realm, List<E> rows, List<E> found) {
        this.realm = realm;
        this.rows = rows;
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    /** Removes the found objects from the Realm; the file changes when the transaction commits. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = !found.isEmpty();
        for (E e : found) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i) == e) {
                    rows.remove(i);
                }
            }
        }
        found.clear();
        return deleted;
    }
}
