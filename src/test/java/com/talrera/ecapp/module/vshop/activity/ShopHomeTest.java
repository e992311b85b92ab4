/*
 * Exercises the owner's shop screens under Robolectric: the shop home with its QR code and share
 * dialog, renaming the shop, uploading a picked avatar, and the shop preview. Tests log in, build
 * activities from Intents captured off real clicks, and check screen text, App.account and the
 * stub server data fetched with get. Results that come back asynchronously are waited on with
 * ApiServer.await. The share test first clears the WechatShare singleton so it is bound to the
 * current application.
 */
package com.talrera.ecapp.module.vshop.activity;

import static com.talrera.ecapp.module.vshop.activity.VShopTesting.fromHome;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.get;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.goodsManager;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.login;
import static com.talrera.ecapp.TestShop.row;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.share.WechatShare;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.stubserver.ShopServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop home with its QR code and share, editing the shop, its pictures, the preview. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    /**
     * Covers the QR code URL, the share and QR dialogs, a failing picture save and the friend
     * share's WeChat entry activity.
     */
    @Test
    public void shopHomeKeepsItsQrCodeAndSharesTheShop() throws Exception {
        // The share singleton outlives the App of an earlier test in this JVM: bind it to this one.
        WechatShare.mWechatShare = null;
        WechatShare.getInstance().initParams(RuntimeEnvironment.getApplication());
        login("13800000003");
        Activity home = fromHome(MineShopActivity.class, R.id.homeShopTv);
        assertEquals("陈记优选", text(home, R.id.userNameTv));
        // The expected QR URL is built from the server base for shop 1003 with type shop; the
        // await compares it with the account's nickname value.
        String qr = ApiServer.base() + "img/qr.png?shop_id=1003&type=shop&value=";
        ApiServer.await(() -> qr.equals(App.account.getNickName()));

        home.findViewById(R.id.shopShareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.qrCodeTv).performClick();
        Dialog qrDialog = ShadowDialog.getLatestDialog();
        assertTrue(qrDialog.isShowing());
        assertEquals("陈记优选", text(qrDialog.getWindow().getDecorView(), R.id.shopNameTv));
        // the picture folder cannot be made (a file stands in its place): the save says it failed
        File blocked = File.createTempFile("pictures", "");
        blocked.deleteOnExit();
        // The path is set on the class, so it still holds for any later code in the same JVM.
        ImageUtil.SAVE_PIC_PATH = blocked.getPath() + "/images/";
        // Idling the main looper lays the dialog out before the save is tapped.
        shadowOf(Looper.getMainLooper()).idle(); // the dialog laid out, as the screen shows it
        qrDialog.findViewById(R.id.saveQrCodeTv).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.shopShareTv).performClick();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        share.findViewById(R.id.friendTv).performClick();
        Intent wx = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dj.shop360.wxapi.WXEntryActivity", wx.getComponent().getClassName());
    }

    /**
     * The design screen starts the edit screen for a result with change_shop_info 1000; the name
     * typed with surrounding spaces must be saved trimmed and sent back to the design screen.
     */
    @Test
    public void theNewShopNameIsSavedStoredAndShown() throws Exception {
        TestShop.loggedIn();
        ShopDesignActivity design = Robolectric.buildActivity(ShopDesignActivity.class).setup().get();
        design.findViewById(R.id.shopName).performClick();
        Intent open = shadowOf(design).getNextStartedActivityForResult().intent;
        assertEquals(1000, open.getIntExtra("change_shop_info", 0));

        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.shopNameEt)).setText(" 小王好物 ");
        edit.findViewById(R.id.rightTv).performClick();
        // The edit screen finishing is the awaited sign that the save came back.
        ApiServer.await(edit::isFinishing);
        assertEquals("小王好物", App.account.getShopName());
        assertTrue(get("app/getDisShiop.htm?user_id=1").contains("\"name\":\"小王好物\""));

        // The two activities are built separately, so the edit screen's result code and Intent are
        // handed to the design screen by hand.
        shadowOf(design).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小王好物", text(design.findViewById(R.id.shopName), R.id.propertyValue));
    }

    /**
     * A 2400x1800 PNG written at quality 100 is the picked picture; the served upload must be
     * non-empty and smaller than that file, so it was compressed before upload.
     */
    @Test
    public void thePickedAvatarIsCompressedUploadedAndStored() throws Exception {
        TestShop.loggedIn();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShopDesignActivity design = Robolectric.buildActivity(ShopDesignActivity.class).setup().get();
        design.findViewById(R.id.shopAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectPhotoTv).performClick();
        Intent pick = shadowOf(design).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The pick comes back as an OK result carrying the file's Uri.
        shadowOf(design).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ApiServer.await(() -> String.valueOf(App.account.getAvatar()).startsWith(ApiServer.base() + "app/upload/"));
        // The avatar URL without the server base is the path fetched back from the stub server.
        String served = get(App.account.getAvatar().substring(ApiServer.base().length()));
        assertTrue(served.length() > 0 && served.length() < picked.length());
        assertTrue(get("app/getDisShiop.htm?user_id=1").contains(App.account.getAvatar()));
    }

    /**
     * The preview of shop 1002 shows a header row and then the shelf goods; taking one off there
     * also empties it from the manager's list and the server listing.
     */
    @Test
    public void previewShowsTheShopAndTakesGoodsOffTheShelf() throws Exception {
        GoodsManagerActivity manager = goodsManager(TestShop.OWNER_MOBILE);
        RecyclerView managed = manager.findViewById(R.id.singleGrandRv);
        ApiServer.await(() -> managed.getAdapter().getItemCount() == 2);
        Intent open = TestShop.click(manager, manager.findViewById(R.id.previewIv));
        PreviewShopActivity preview = Robolectric.buildActivity(PreviewShopActivity.class, open).setup().get();
        RecyclerView list = preview.findViewById(R.id.previewGoodsRv);
        // Three rows: row 0 holds the shop name, rows 1 and 2 the two shelf goods.
        ApiServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小王的微店", text(row(list, 0), R.id.previewUserNameTv));
        assertEquals("玻尿酸补水面膜10片", text(row(list, 1), R.id.descriptionTv));

        row(list, 1).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("婴儿配方奶粉3段800g", text(row(list, 1), R.id.descriptionTv));
        // The manager list is read without an await, so its count must already have dropped by the
        // time the preview list has.
        assertEquals(1, managed.getAdapter().getItemCount());
        assertTrue(!get("app/distributer/distributeshoprecommendgoods_list.htm?shop_id=1002").contains("\"goods_id\":\"101\""));
    }
}
