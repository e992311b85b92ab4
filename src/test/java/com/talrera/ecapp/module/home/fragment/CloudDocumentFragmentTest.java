/*
 * Robolectric test of the document tabs on the goods-manager detail of goods 101. It seeds 11
 * official documents with an empty user_id and one owned by user 1, pages the official list by 10
 * and copies the last row's text to the clipboard. It then switches to the owner's tab, deletes
 * the owner's document and checks both the list and the server's articles rows.
 */
package com.talrera.ecapp.module.home.fragment;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CloudDocumentFragmentTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /** Official documents page by 10 and copy their text; my own document is deleted from the list and the server. */
    @Test
    public void cloudDocumentsPageCopyAndDeleteMine() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        // Ids 2 to 12 make 11 official documents, which is more than a page of 10.
        for (int i = 2; i <= 12; i++) {
            shop.seedRow("articles", "{\"id\": \"" + i + "\", \"goods_id\": \"101\", \"user_id\": \"\", \"at_content\": \"文案" + i + "\", \"images\": []}");
        }
        // user_id "1" marks this document as the owner's, so it belongs to the my-material tab and
        // not to the official one.
        shop.seedRow("articles", "{\"id\": \"20\", \"goods_id\": \"101\", \"user_id\": \"1\", \"at_content\": \"我的文案\", \"images\": []}");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent()
                .putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey)
                .putExtra(GoodsDetailActivity.goodIdKey, "101")).setup().get();
        RecyclerView official = list(fragmentView(activity, OfficialMaterialFragment.class), R.id.officialMaterialRv);
        awaitCount(official, 10);
        // The first row holds 文案12, the highest seeded id.
        assertTrue(text(row(official, 0), R.id.documentContentTv).contains("文案12"));
        drag(official);
        // Twelve rows: the 11 seeded plus one more document, which is the last row.
        awaitCount(official, 12);
        row(official, 11).findViewById(R.id.copyView).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button of that last row puts its text on the clipboard.
        assertEquals("一片补水一整天。", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // myMaterialTv switches to the owner's own documents.
        activity.findViewById(R.id.myMaterialTv).performClick();
        RecyclerView mine = list(fragmentView(activity, MyMaterialFragment.class), R.id.myMaterialRv);
        awaitCount(mine, 1);
        assertTrue(text(row(mine, 0), R.id.documentContentTv).contains("我的文案"));
        row(mine, 0).findViewById(R.id.deleteView).performClick();
        ApiServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the row from the list as well as from the server.
        assertEquals(0, mine.getAdapter().getItemCount());
        assertTrue(!shop.rows("articles").contains("我的文案"));
    }
}
