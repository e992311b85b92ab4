/*
 * Robolectric tests of the copy editor that the goods detail's upload button opens for goods 101.
 * One test picks a gallery picture and publishes it with text, then reads the stub server's
 * articles rows. The other test checks the 120-character counter and its toast. Each test starts
 * from HomeJobs.atHome, builds the detail activity, clicks through to the editor with the intent
 * that click produced, and drives the editor's views directly.
 */
package com.talrera.ecapp.module.home.activity;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CopyEditorActivityTest {

    /**
     * JUnit runs this after every test, including one whose assertion failed, so HomeJobs.quiet is
     * always reached before the next test starts.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /** The editor as the document tab's upload button opens it for goods 101. */
    private static CopyEditorActivity openEditor() throws Exception {
        // The goods-manager come-from extra and the goods name travel with the id; the name is
        // what the editor later shows in nameTv.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent()
                .putExtra(GoodsDetailActivity.comeFromKey, GoodsDetailActivity.goodsManagerComeFromKey)
                .putExtra(GoodsDetailActivity.goodIdKey, "101").putExtra(GoodsDetailActivity.goodNameKey, "玻尿酸补水面膜10片"))
                .setup().get();
        // TestShop.click returns the intent the tapped view started, and building the editor from
        // it hands the editor exactly the extras the detail passes on.
        Intent intent = TestShop.click(detail, detail.findViewById(R.id.uploadIv));
        return Robolectric.buildActivity(CopyEditorActivity.class, intent).setup().get();
    }

    /** A picture picked from the gallery and the text are published as the owner's document. */
    @Test
    public void publishesTextAndPicture() throws Exception {
        // The returned server is kept so that the articles rows it stored can be read after
        // publishing.
        ShopServer shop = HomeJobs.atHome();
        CopyEditorActivity editor = openEditor();
        assertEquals("玻尿酸补水面膜10片", text(editor.getWindow().getDecorView(), R.id.nameTv));
        RecyclerView pics = (RecyclerView) editor.findViewById(R.id.recyclerView);
        // Tapping the first tile of the picture list opens the photo dialog read on the next line.
        row(pics, 0).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        photo.findViewById(R.id.selectPhotoTv).performClick();
        // The pick intent is taken from the activities started for result, because receiveResult
        // has to be given that same intent to route the reply back to the editor.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A real 8x8 PNG is written to the cache directory so that the Uri returned as the gallery
        // result points at a decodable file.
        File png = new File(editor.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The list must grow to two rows once the picked picture has been added, before the text
        // is typed and publish is tapped.
        awaitCount(pics, 2);
        ((EditText) editor.findViewById(R.id.editorEt)).setText("补水面膜，买二送一");
        editor.findViewById(R.id.releaseTv).performClick();
        // ApiServer.await keeps checking until the success toast appears, meaning the upload and
        // the publish request have both answered.
        ApiServer.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isFinishing());
        String rows = shop.rows("articles");
        // The stored row must hold user_id "1" directly followed by the text exactly as typed, so
        // key order in the row matters here.
        assertTrue(rows, rows.contains("\"user_id\":\"1\",\"at_content\":\"补水面膜，买二送一\""));
        // An upload path in the row shows the picture went up to the server, not only the text.
        assertTrue(rows, rows.contains("/app/upload/"));
    }

    /** Up to 120 characters are counted; past 120 a toast says so and the count stays. */
    @Test
    public void textIsLimitedTo120Characters() throws Exception {
        HomeJobs.atHome();
        CopyEditorActivity editor = openEditor();
        EditText et = (EditText) editor.findViewById(R.id.editorEt);
        StringBuilder s = new StringBuilder();
        // Exactly 120 copies of one character, the limit itself.
        for (int i = 0; i < 120; i++) s.append('字');
        et.setText(s);
        // At the limit the counter reads 120/120 and no toast is expected yet.
        assertEquals("120/120", text(editor.getWindow().getDecorView(), R.id.textNumTv));
        // A 121st character brings the toast, while the counter stays at 120/120 instead of
        // showing 121.
        et.setText(s + "多");
        assertEquals("文案最多120字", ShadowToast.getTextOfLatestToast());
        assertEquals("120/120", text(editor.getWindow().getDecorView(), R.id.textNumTv));
    }
}
