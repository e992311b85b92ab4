/*
 * Robolectric tests of goods search, its paging and its keyword history. search types a keyword
 * and sends Enter down then up; tags joins the history tags in display order; stored reads the
 * keywords saved in Realm. The first test pages results by 10 until a page comes back empty, then
 * checks history order and saving, searching again from a tag, and clearing. The second seeds 31
 * keywords and checks that only the newest 30 show.
 */
package com.talrera.ecapp.module.home.activity;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.SearchKeywordEntity;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SearchActivityTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /**
     * A key-down and key-up pair of Enter is sent as a real keyboard would, so a listener on
     * either action fires.
     */
    private static void search(SearchActivity a, String key) {
        EditText input = (EditText) a.findViewById(R.id.inputEt);
        input.setText(key);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Tags are joined with commas and no spaces; an empty history gives "", which the clear check
     * depends on.
     */
    private static String tags(SearchActivity a) {
        ViewGroup flow = (ViewGroup) a.findViewById(R.id.flowLayout);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            sb.append(sb.length() > 0 ? "," : "").append(text(flow.getChildAt(i), R.id.keywordTv));
        }
        return sb.toString();
    }

    /**
     * copyFromRealm returns unmanaged copies, so the list can be read after the query without a
     * live Realm object.
     */
    private static List<SearchKeywordEntity> stored() {
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(SearchKeywordEntity.class).findAll());
    }

    /**
     * A keyword, however long, finds its goods; results page by 10 until a page is empty;
     * history is newest first and saved whole, once; a tag searches (and pages) its own keyword;
     * clearing empties history.
     */
    @Test
    public void searchPagesKeepsHistoryAndSearchesATagAgain() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        // Goods 200 to 210 are named 面膜0 to 面膜10, giving more matches than one page of 10.
        for (int i = 0; i < 11; i++) {
            shop.seedRow("goods", "{\"id\": \"" + (200 + i) + "\", \"goods_name\": \"面膜" + i + "\", \"goods_current_price\": \"9.00\", "
                    + "\"goods_photos\": [], \"goods_inventory\": 5, \"specs\": []}");
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.searchRv);
        search(a, "面膜");
        awaitCount(rv, 10);
        assertEquals("面膜", tags(a));
        drag(rv);
        // After the second page there are 12 rows, one more than the 11 seeded.
        awaitCount(rv, 12);
        // The next drags get an empty page; settling after each one and then counting shows that
        // no further rows arrive and paging stops.
        drag(rv);
        settle();
        drag(rv);
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        // A long keyword still finds its single goods, at 238.00.
        search(a, "婴儿配方奶粉3段");
        awaitCount(rv, 1);
        assertEquals("238.00", text(row(rv, 0), R.id.priceTv));
        // The newest keyword comes first in the history.
        assertEquals("婴儿配方奶粉3段,面膜", tags(a));

        // Tapping a history tag searches that keyword again, starting from its first page.
        withText(a.findViewById(R.id.flowLayout), "面膜").performClick();
        awaitCount(rv, 10);
        drag(rv);
        awaitCount(rv, 12);
        // Searching 面膜 again does not add a second entry, and the long keyword is stored whole.
        assertEquals(2, stored().size());
        assertEquals("婴儿配方奶粉3段", stored().get(1).getKeyword());

        // Clearing empties both the shown tags and Realm.
        a.findViewById(R.id.clearHistoryView).performClick();
        assertEquals("", tags(a));
        assertEquals(0, stored().size());
    }

    /** History on opening: at most 30 keywords, the newest first. */
    @Test
    public void historyShowsTheNewest30First() throws Exception {
        HomeJobs.atHome();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // k1 is saved first and k31 last, so k31 is the newest.
        for (int i = 1; i <= 31; i++) {
            realm.copyToRealm(new SearchKeywordEntity("k" + i));
        }
        realm.commitTransaction();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        String[] shown = tags(a).split(",");
        // With 31 saved keywords only 30 are shown: k31 down to k2, with the oldest, k1, left out.
        assertEquals(30, shown.length);
        assertEquals("k31", shown[0]);
        assertEquals("k2", shown[29]);
    }
}
