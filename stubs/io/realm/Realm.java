// Stand-in for io.realm.Realm (Realm is not served here): objects kept per class, written with Gson to the configuration's file at each commit.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    /** The objects of each open file by class name, read once per start; its Realm instances share them. */
    private static final Map<File, Map<String, List<RealmObject>>> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final File file;
    private final Map<String, List<RealmObject>> tables;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        file = configuration.file;
        synchronized (OPEN) {
            Map<String, List<RealmObject>> read = OPEN.get(file);
            if (read == null) {
                read = read(configuration);
                OPEN.put(file, read);
            }
            tables = read;
        }
    }

    /** A start of the app: files are kept under its files dir and read again when next opened. */
    public static void init(Context context) {
        filesDir = context.getFilesDir();
        synchronized (OPEN) {
            OPEN.clear();
        }
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, rows(clazz));
    }

    public void beginTransaction() {
        // Only a flag is set: a repeated begin passes and other instances on the file are not
        // locked out, whereas Realm throws when already in a write transaction and blocks other
        // writers.
        inTransaction = true;
    }

    /** Writes every class's objects to the file. */
    public void commitTransaction() {
        checkInTransaction();
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : table.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            all.add(table.getKey(), rows);
        }
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(all, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If execute throws, the transaction stays open and the changes made to the shared lists
        // stay; Realm cancels the transaction and rethrows.
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            // Classes with a @PrimaryKey are created too, with the key left at its default; Realm
            // throws for them unless createObject is given the key value.
            E object = clazz.getDeclaredConstructor().newInstance();
            rows(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Stores a copy; an object already stored is returned as it is. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        List<E> rows = rows(classOf(object));
        for (E row : rows) {
            if (row == object) {
                return object;
            }
        }
        // A duplicate @PrimaryKey is added without a check; Realm throws
        // RealmPrimaryKeyConstraintException in that case.
        E copy = copy(object);
        rows.add(copy);
        return copy;
    }

    /** Overwrites the stored object with the same @PrimaryKey in place, or stores a copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        List<E> rows = rows(classOf(object));
        for (E row : rows) {
            if (row == object) {
                return object;
            }
            if (Objects.equals(get(key, row), get(key, object))) {
                for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                            field.setAccessible(true);
                            set(field, row, get(field, object));
                        }
                    }
                }
                return row;
            }
        }
        E copy = copy(object);
        rows.add(copy);
        return copy;
    }

    /** Copies that later changes do not reach the stored objects. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        // Objects that were never stored are copied too; Realm throws IllegalArgumentException for
        // them.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Realm data is changed only inside a transaction");
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<RealmObject> rows = tables.get(clazz.getName());
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz.getName(), rows);
        }
        return (List<E>) rows;
    }

    private static Map<String, List<RealmObject>> read(RealmConfiguration configuration) {
        Map<String, List<RealmObject>> tables = new LinkedHashMap<>();
        File file = configuration.file;
        if (!file.exists()) {
            return tables;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                Class<?> clazz = Class.forName(table.getKey(), true, Realm.class.getClassLoader());
                List<RealmObject> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add((RealmObject) GSON.fromJson(row, clazz));
                }
                tables.put(table.getKey(), rows);
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            // Any read failure deletes the file when the option is set; Realm deletes only when a
            // migration is needed.
            if (!configuration.deleteIfMigrationNeeded) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            file.delete();
            tables.clear();
        }
        return tables;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> Class<E> classOf(E object) {
        return (Class<E>) object.getClass();
    }

    private static <E extends RealmObject> E copy(E object) {
        return GSON.fromJson(GSON.toJsonTree(object), classOf(object));
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey");
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
