/*
 * Maps SearchKeywordEntity onto a stored table with a single String column, keyword. Static
 * methods create or look up the schema entry and the table, validate an existing table and build
 * its column info, and copy objects into a Realm. Instances route keyword reads and writes through
 * the row held by their ProxyState. The constructor binds that state from the context that
 * BaseRealm.h returns. Equality is defined by realm path, table name and row index.
 */
package io.realm;

import com.talrera.ecapp.entity.home.SearchKeywordEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchKeywordEntityRealmProxy extends SearchKeywordEntity
        implements RealmObjectProxy, SearchKeywordEntityRealmProxyInterface {

    /**
     * Holds the column index of keyword for one table; the copy and clone overrides carry that
     * index over when the info is duplicated.
     */
    static final class SearchKeywordEntityColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index for keyword, looked up by class and field name when the info is built and
         * overwritten by the copy method.
         */
        public long a;

        SearchKeywordEntityColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.a = a(path, table, "SearchKeywordEntity", "keyword");
            indicesMap.put("keyword", this.a);

            // Hands the name-to-index map to the base class; with one field it holds a single
            // entry.
            a(indicesMap);
        }

        /**
         * Copies the index from another info; passing a different ColumnInfo subclass fails the
         * cast with ClassCastException.
         */
        @Override
        public final void a(ColumnInfo rawSrc) {
            final SearchKeywordEntityColumnInfo src = (SearchKeywordEntityColumnInfo) rawSrc;
            this.a = src.a;

            a(src.c());
        }

        /**
         * Casts the base class's b() result; b() and clone() both return through here, so all
         * three yield this subtype.
         */
        public final SearchKeywordEntityColumnInfo a() {
            return (SearchKeywordEntityColumnInfo) super.b();
        }

        @Override
        public ColumnInfo b() {
            return a();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return a();
        }
    }

    /**
     * Column info taken from the context at binding time; a.a is the column every accessor uses.
     */
    private SearchKeywordEntityColumnInfo a;
    private ProxyState<SearchKeywordEntity> b;

    /**
     * Unmodifiable list of the persisted field names, here only keyword.
     */
    private static final List<String> c;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("keyword");
        c = Collections.unmodifiableList(fieldNames);
    }

    /**
     * b is always null when construction starts, so the binding in b() always runs before b.k() is
     * called.
     */
    SearchKeywordEntityRealmProxy() {
        if (b == null) {
            b();
        }
        b.k();
    }

    // Binds column info and proxy state from the current realm object context.
    private void b() {
        // Reads the context once, then copies its column info and four further values into a fresh
        // ProxyState; both accessors also call this whenever b is still null.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        this.a = (SearchKeywordEntityColumnInfo) context.c();
        this.b = new ProxyState<SearchKeywordEntity>(SearchKeywordEntity.class, this);
        b.a(context.a());
        b.a(context.b());
        b.a(context.d());
        b.a(context.e());
    }

    @SuppressWarnings("cast")
    public String realmGet$keyword() {
        if (b == null) {
            b();
        }
        b.a().e();
        // Reads keyword from the bound row at column a.a; the result can be null because the
        // setter stores null.
        return (java.lang.String) b.b().getString(a.a);
    }

    public void realmSet$keyword(String value) {
        if (b == null) {
            b();
        }
        // When b.j() is true, the write goes through the row's table by row index, and only if
        // b.c() is also true; otherwise nothing is written on this path.
        if (b.j()) {
            if (b.c()) {
                final Row row = b.b();
                if (value == null) {
                    row.getTable().a(a.a, row.getIndex(), true);
                } else {
                    row.getTable().a(a.a, row.getIndex(), value, true);
                }
            }
        } else {
            // Direct path: null is stored with setNull and any other value with setString, both at
            // column a.a.
            b.a().e();
            if (value == null) {
                b.b().setNull(a.a);
            } else {
                b.b().setString(a.a, value);
            }
        }
    }

    // Returns the schema entry for SearchKeywordEntity, creating it if missing.
    public static RealmObjectSchema a(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // Adds the class and its single property only when realmSchema.c reports it absent, so
        // repeated calls return the existing entry.
        if (!realmSchema.c("SearchKeywordEntity")) {
            realmObjectSchema = realmSchema.b("SearchKeywordEntity");
            realmObjectSchema.a(new Property("keyword", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.a("SearchKeywordEntity");
        }
        return realmObjectSchema;
    }

    // Returns the backing table, creating it with its column if missing.
    public static Table a(SharedRealm sharedRealm) {
        Table table;
        // The same sharedRealm.b call obtains the table on both branches; the keyword column is
        // added only when sharedRealm.a reports the table absent.
        if (!sharedRealm.a("class_SearchKeywordEntity")) {
            table = sharedRealm.b("class_SearchKeywordEntity");
            table.a(RealmFieldType.STRING, "keyword", true);
            table.b("");
        } else {
            table = sharedRealm.b("class_SearchKeywordEntity");
        }
        return table;
    }

    // Checks the existing table against the expected fields and returns its column info.
    public static SearchKeywordEntityColumnInfo a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_SearchKeywordEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "The 'SearchKeywordEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_SearchKeywordEntity");
        final long columnCount = table.c();
        // Exactly one column is expected: fewer always throws, and more throws unless
        // allowExtraColumns is set, in which case a count of 3 is only logged as "expected 1 but
        // was 3" and validation continues.
        if (columnCount != 1) {
            if (columnCount < 1) {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.b("Field count is more than expected - expected 1 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.i(), "Field count is more than expected - expected 1 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, so the keyword checks below are lookups that do not
        // depend on column order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the checks so the keyword column index is available to table.a below.
        final SearchKeywordEntityColumnInfo columnInfo = new SearchKeywordEntityColumnInfo(sharedRealm.i(), table);

        if (!columnTypes.containsKey("keyword")) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Missing field 'keyword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("keyword") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Invalid type 'String' for field 'keyword' in existing Realm file.");
        }
        // Throws when table.a returns false for the keyword column, reporting the field as
        // required.
        if (!table.a(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.i(), "Field 'keyword' is required. Either set @Required to field 'keyword' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * Table name, the same one the table-creation and validation methods use.
     */
    public static String a() {
        return "class_SearchKeywordEntity";
    }

    // Copies the object into the realm unless it already belongs to it.
    public static SearchKeywordEntity a(Realm realm, SearchKeywordEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy attached to a Realm whose c differs from this realm's is rejected; one whose
            // f() matches this realm's is returned unchanged, with no copy made.
            if (realmObjectProxy.E().a() != null && realmObjectProxy.E().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (realmObjectProxy.E().a() != null && realmObjectProxy.E().a().f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // A source already copied during this operation maps to its copy in the cache, so a shared
        // reference is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SearchKeywordEntity) cachedRealmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    // Creates a managed copy, reusing one already in the cache.
    public static SearchKeywordEntity b(Realm realm, SearchKeywordEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SearchKeywordEntity) cachedRealmObject;
        } else {
            // Registers the new object in the cache before copying fields, so any later lookup of
            // the same source during this copy finds it.
            SearchKeywordEntity realmObject = realm.a(SearchKeywordEntity.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            SearchKeywordEntityRealmProxyInterface realmObjectSource = (SearchKeywordEntityRealmProxyInterface) newObject;
            SearchKeywordEntityRealmProxyInterface realmObjectCopy = (SearchKeywordEntityRealmProxyInterface) realmObject;

            // Copies keyword through the proxy interfaces; the cast of newObject succeeds only if
            // it implements SearchKeywordEntityRealmProxyInterface.
            realmObjectCopy.realmSet$keyword(realmObjectSource.realmGet$keyword());
            return realmObject;
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // For a valid object with keyword "shoes" this yields "SearchKeywordEntity =
        // [{keyword:shoes}]"; a null keyword prints as null.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SearchKeywordEntity = [");
        stringBuilder.append("{keyword:");
        stringBuilder.append(realmGet$keyword() != null ? realmGet$keyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state, which the copy method reads through E() to compare realms.
     */
    @Override
    public ProxyState<?> E() {
        return b;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares; with a null path, a null table name
        // and row index 5, the result is 31*(31*(31*17)) + 5 = 506452.
        String realmName = b.a().f();
        String tableName = b.b().getTable().j();
        long rowIndex = b.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low 32 bits of the long row index into one int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class can be equal, so a plain SearchKeywordEntity
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        SearchKeywordEntityRealmProxy aSearchKeywordEntity = (SearchKeywordEntityRealmProxy)o;

        String path = b.a().f();
        String otherPath = aSearchKeywordEntity.b.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().getTable().j();
        String otherTableName = aSearchKeywordEntity.b.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxies are equal when they share realm path, table name and row index,
        // meaning they point at the same stored row.
        if (b.b().getIndex() != aSearchKeywordEntity.b.b().getIndex()) return false;

        return true;
    }

}
