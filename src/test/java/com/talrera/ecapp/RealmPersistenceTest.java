/*
 * Checks that the login account stored in Realm reads back and stays a single row. startApp sets
 * up Realm as the app does, saveLogin writes the account as login does, and the tests read it back
 * through new default instances.
 */
package com.talrera.ecapp;

import android.content.Context;

import com.talrera.ecapp.module.login.Account;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account kept as App and the login and shop screens keep it. */
@RunWith(RobolectricTestRunner.class)
public class RealmPersistenceTest {

    private Context context;

    @Before
    public void startApp() {
        context = RuntimeEnvironment.getApplication();
        // as App.initRealm
        Realm.init(context);
        // The file name is what storedAccountIsFoundAfterANewStart looks for on disk.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("data.realm").deleteRealmIfMigrationNeeded().build());
    }

    /** As the login screens' saveAccount. */
    private Account saveLogin(String token, String userId) {
        Realm realm = Realm.getDefaultInstance();
        // The stored row is reused when there is one, so saving again updates it.
        Account account = realm.where(Account.class).findFirst();
        if (account == null) {
            account = new Account();
        }
        // The transaction opens before the setters because a row read from Realm can only be
        // changed inside a write transaction.
        realm.beginTransaction();
        account.setToken(token);
        account.setUserId(userId);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // Returns the row as read from Realm, not the object passed in.
        return realm.where(Account.class).findFirst();
    }

    @Test
    public void accountIsReadBackAndSavingAgainUpdatesTheOneRow() {
        Account stored = saveLogin("t1", "u1");
        // as HomeActivity.saveTotalBalance
        Realm realm = Realm.getDefaultInstance();
        // Assumes saveLogin above has left a row to find.
        Account account = realm.where(Account.class).findFirst();
        realm.beginTransaction();
        account.setAreaCode("12.50");
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();

        Account read = Realm.getDefaultInstance().where(Account.class).findFirst();
        assertEquals("t1", read.getToken());
        assertEquals("u1", read.getUserId());
        assertEquals("12.50", read.getBalance());

        // a new Account has primary key 1, so it overwrites the stored row (as App.clearAccount)
        Account fresh = new Account();
        fresh.setToken("t2");
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(fresh);
        realm.commitTransaction();
        assertEquals(1, realm.where(Account.class).findAll().size());
        assertEquals("t2", realm.where(Account.class).findFirst().getToken());
        // stored was read from Realm, so it shows the overwritten row's token.
        assertEquals("t2", stored.getToken());
    }

    @Test
    public void storedAccountIsFoundAfterANewStart() {
        saveLogin("t1", "u1");
        // The account must be written to the file named in startApp, not only held in memory.
        assertTrue(new File(context.getFilesDir(), "data.realm").isFile());

        // Setting Realm up again stands for a new launch; the account must come back from the
        // file.
        startApp();
        Account account = Realm.getDefaultInstance().where(Account.class).findFirst();
        assertEquals("t1", account.getToken());
        assertEquals("u1", account.getUserId());
    }

}
