/*
 * Robolectric tests of the discovery feed and its photo detail screen. Each test goes through
 * feed(), which logs in and points image saving at a per-test folder. It then opens home and waits
 * for the shop id, and opens the feed from its home tile once all six cards are loaded. Rows are
 * fetched with TestShop.row, which lays the list out tall enough for every card to bind. The tests
 * then tap cards and photos and check the intents they start. They read the clipboard and count
 * files in ImageUtil.SAVE_PIC_PATH to check copying, sharing and saving pictures.
 */
package com.talrera.ecapp.module.find;

import static com.talrera.ecapp.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The discovery feed, its cards, copying and sharing a post, the photo detail and its long picture. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    /**
     * A TemporaryFolder is new for each test and deleted after it, so saved() counts only the
     * files this test writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * This reads the first item of the primary clip; if nothing has been copied, getPrimaryClip
     * gives null and the helper throws.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * File.list returns null while the folder does not exist yet, and that case is counted as zero
     * files.
     */
    private static int saved() {
        String[] files = new File(ImageUtil.SAVE_PIC_PATH).list();
        return files == null ? 0 : files.length;
    }

    /** The owner logged in, on the home screen (which stores the shop id), opens the feed. */
    private RecyclerView feed() throws Exception {
        TestShop.loggedIn();
        // TestShop.start, called inside loggedIn, sets SAVE_PIC_PATH under external storage, so
        // the path must be replaced after login for the temp folder to be used.
        ImageUtil.SAVE_PIC_PATH = folder.getRoot().getPath() + "/images/";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The share link checked later carries shop_id=1002, so the shop id must be on App.account
        // before the feed opens.
        ApiServer.await(() -> "1002".equals(App.account.getShopId()));
        // Any intent the home screen started during setup is dropped, so the click below reads the
        // find tile's own intent.
        shadowOf(home).getNextStartedActivity();
        FindActivity find = Robolectric.buildActivity(FindActivity.class, TestShop.click(home, home.findViewById(R.id.homeFindTv))).setup().get();
        RecyclerView rv = find.findViewById(R.id.findRv);
        // Six cards are expected; the tests address them by position from 0 to 5.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 6);
        return rv;
    }

    /**
     * The intent is read from the application's shadow rather than from an activity, and row is
     * laid out first, so the card's click has a bound view.
     */
    private static Intent open(RecyclerView rv, int position) {
        row(rv, position).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedCopiesAndSharesAPost() throws Exception {
        RecyclerView rv = feed();
        View post = row(rv, 5);
        assertEquals("本周爆款", text(post, R.id.msgTitle));
        assertEquals("面膜买二送一", text(post, R.id.descriptionTv));
        assertEquals("开店常见问题", text(row(rv, 2), R.id.msgTitle));
        // the row of a post with pictures, bound again to a post with none, shows none
        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(5);
        // Binding position 2 into the holder of position 5 acts as recycling: the card without
        // pictures must hide the picture row the earlier card showed.
        rv.getAdapter().bindViewHolder(recycled, 2);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.moreImageView).getVisibility());
        // The holder is bound back to position 5, so post again shows that card for the copy and
        // share taps below.
        rv.getAdapter().bindViewHolder(recycled, 5);

        // pictures saved before, one for each millisecond of the next 5 s: new ones replace none
        File dir = new File(ImageUtil.SAVE_PIC_PATH);
        dir.mkdirs();
        long now = System.currentTimeMillis();
        // createNewFile leaves existing files as they are, so with 5000 files already there the
        // count reaches 5002 only if both new pictures are saved under names not among them.
        for (long t = now; t < now + 5000; t++) new File(dir, t + ".jpg").createNewFile();
        post.findViewById(R.id.copyTv).performClick();
        // The copy dialog shows at once, before the pictures finish saving.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("面膜买二送一", clip());
        ApiServer.await(() -> saved() == 5002); // both pictures of the post, each in a file of its own

        post.findViewById(R.id.shareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // When shared from a feed post, the dialog hides its QR option, while the photo detail
        // below shows it.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.qrCodeTv).getVisibility());
        share.findViewById(R.id.goodsLinkTv).performClick();
        // The goods link joins the server base, the stored shop id 1002 and the post's goods 101.
        assertEquals(ApiServer.base() + "app/shareDetail.htm?shop_id=1002&type=goods&value=101", clip());
    }

    @Test
    public void photoDetailRoutesItsPhotosAndSavesALongPicture() throws Exception {
        // Card 4 is a photo post, and tapping it opens the detail screen with the card's data in
        // the intent.
        Intent intent = open(feed(), 4);
        assertEquals(FindDetailActivity.class.getName(), intent.getComponent().getClassName());
        FindDetailActivity detail = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        assertEquals("母婴专场", text(detail.getWindow().getDecorView(), R.id.centerTitleTv));
        ViewGroup photos = detail.findViewById(R.id.photoListView);
        // Each photo becomes one child view, and each routes by what it links to, as the three
        // checks below show.
        assertEquals(3, photos.getChildCount());

        Intent goods = TestShop.click(detail, photos.getChildAt(0));
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("102", goods.getStringExtra(GoodsDetailActivity.goodIdKey));
        Intent several = TestShop.click(detail, photos.getChildAt(1));
        // A photo with several goods ids opens the goods list with those ids and no class id, so
        // the list is chosen by ids alone.
        assertEquals("101,102", several.getStringExtra(SingleBrandActivity.goodsIdsExtra));
        assertNull(several.getStringExtra(SingleBrandActivity.classIdExtra));
        assertEquals("21", TestShop.click(detail, photos.getChildAt(2)).getStringExtra(SingleBrandActivity.classIdExtra));

        detail.findViewById(R.id.rightIv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.qrCodeTv).getVisibility());
        // In the detail screen the QR option is shown, and tapping it saves one long picture; the
        // folder starts empty, so the count is exactly one.
        share.findViewById(R.id.qrCodeTv).performClick();
        ApiServer.await(() -> saved() == 1);
    }

    /** Each card type opens its own screen; a picture list without photos still takes title-bar taps. */
    @Test
    public void theDiscoveryCardTypes() throws Exception {
        RecyclerView rv = feed();
        // Card 5 links to a single goods and opens its detail with id 101.
        Intent goods = open(rv, 5);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra(GoodsDetailActivity.goodIdKey));
        Intent set = open(rv, 1);
        assertEquals(SingleBrandActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("101,102", set.getStringExtra(SingleBrandActivity.goodsIdsExtra));
        // Card 3 links to a class, so the goods list gets class id 11 instead of goods ids.
        Intent type = open(rv, 3);
        assertEquals(SingleBrandActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("11", type.getStringExtra(SingleBrandActivity.classIdExtra));
        Intent url = open(rv, 2);
        assertEquals(SimpleWebActivity.class.getName(), url.getComponent().getClassName());
        assertEquals(ApiServer.base() + "micro/weixin_open/faq.html", url.getStringExtra(SimpleWebActivity.EXTRA_URL));

        // Card 0 is a picture list; the whole entry is passed as a serializable extra, and its id
        // is 6.
        Intent pictures = open(rv, 0);
        assertEquals("6", ((FindMessageEntity) pictures.getSerializableExtra(FindDetailActivity.EXTRA_SHARE_DATA)).getId());
        Activity empty = Robolectric.buildActivity(FindDetailActivity.class, pictures).setup().get();
        // This entry has no photos, yet the title-bar share button must still open its dialog.
        empty.findViewById(R.id.rightIv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
