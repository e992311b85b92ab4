// Stand-in for io.realm.RealmConfiguration (Realm is not served here): names the file under the files dir given to Realm.init.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(File file, boolean deleteIfMigrationNeeded) {
        this.file = file;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean deleteIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** A file that no longer reads as the current classes is deleted instead of failing. */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.filesDir, name), deleteIfMigrationNeeded);
        }
    }
}
