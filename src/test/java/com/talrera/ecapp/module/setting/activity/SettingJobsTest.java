/*
 * Exercises the settings area under Robolectric against the shop server. It covers the version
 * label and image-cache size, and account details with the phone number and WeChat binding. It
 * also covers the address book (listed, deleted, added to, given a default and used as an order's
 * picker), the teacher QR code saved to disk, the phone change by SMS code, and the
 * customer-service tile. Screens are built by hand from the intents TestShop.click returns, and
 * open() first checks that each intent targets the expected class. Every test except the cache
 * test logs in first, and changes kept on the server are confirmed by building a fresh screen.
 */
package com.talrera.ecapp.module.setting.activity;

import static com.talrera.ecapp.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dj.shop360.R;
import com.dj.shop360.wxapi.WXEntryActivity;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.entity.mine.AddressEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.login.RegisterByWechatActivity;
import com.talrera.ecapp.module.mine.activity.MineActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.stubserver.ShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, account details, the address book and form, teacher's QR, phone, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * A fresh directory per test, which JUnit deletes afterwards. The QR test points the image
     * save path into it so saved files can be counted.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fails at once if the intent targets a different class, then builds the activity and runs it
     * through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns 0 while no adapter is set, so ApiServer.await can poll the list before its first
     * load instead of throwing.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * A row counts as marked when its select icon was created from the selected mipmap. This
     * relies on Robolectric recording which resource a drawable came from.
     */
    private static boolean marked(View row) {
        ImageView select = row.findViewById(R.id.selectIv);
        return shadowOf(select.getDrawable()).getCreatedFromResId() == R.mipmap.details_icon_selected;
    }

    /**
     * Returns only once the book shows exactly count rows loaded from the server. Tests pass the
     * count they expect after their own changes, such as 2 after adding an address.
     */
    private static EditAddressActivity addressBook(Intent intent, int count) throws Exception {
        EditAddressActivity book = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        RecyclerView rv = book.findViewById(R.id.recyclerView);
        ApiServer.await(() -> rows(rv) == count);
        return book;
    }

    @Test
    public void settingsShowTheVersionAndClearTheImageCache() throws Exception {
        // Glide and its disk cache are one per process: drop those an earlier test's application made.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        // Writes one 2048-byte file into the directory Glide uses by default for its disk cache,
        // giving the settings screen a known size: 2048 / 1024 = 2.00KB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        File picture = new File(cache, "picture.0");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0", text(setting, R.id.curVersionTv));
        assertEquals("2.00KB", text(setting, R.id.cacheTv));

        // Clearing names the removed size in a toast and resets the label to 0 right away. The
        // file itself is polled for, so its deletion may finish after the tap.
        setting.findViewById(R.id.clearLl).performClick();
        assertEquals("已清除缓存2.00KB", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(setting, R.id.cacheTv));
        ApiServer.await(() -> !picture.exists());
    }

    @Test
    public void accountDetailsShowThePhoneAndBindWeChat() throws Exception {
        TestShop.loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountDetailsActivity account = open(AccountDetailsActivity.class, TestShop.click(setting, setting.findViewById(R.id.accountLl)));
        // The binding state arrives from the server after setup, so it is awaited before the phone
        // number is read.
        ApiServer.await(() -> text(account, R.id.weChatTv).equals("未绑定"));
        assertEquals(TestShop.OWNER_MOBILE, text(account, R.id.telephoneTv));

        // WeChat authorises (stand-in), its callback screen hands the code back to the account screen.
        Intent auth = TestShop.click(account, account.findViewById(R.id.bindLl));
        assertEquals(RegisterByWechatActivity.class.getName(), auth.getComponent().getClassName());
        RegisterByWechatActivity wechat = Robolectric.buildActivity(RegisterByWechatActivity.class, auth).setup().get();
        // The WeChat login screen starts the WeChat callback screen on its own, so that intent is
        // taken from the application's queue rather than from the account screen.
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        // Binding counts as done only when the account screen's label has changed and the
        // intermediate WeChat screen has finished.
        ApiServer.await(() -> text(account, R.id.weChatTv).equals("已绑定") && wechat.isFinishing());
        // Once bound, the bind row no longer takes clicks.
        assertFalse(account.findViewById(R.id.bindLl).isClickable());

        // The server keeps the binding: the screen opened again reads it.
        AccountDetailsActivity again = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        ApiServer.await(() -> text(again, R.id.weChatTv).equals("已绑定"));
    }

    @Test
    public void addressBookFromSettingsListsDeletesAndStaysOpenOnATap() throws Exception {
        TestShop.loggedIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent intent = TestShop.click(setting, setting.findViewById(R.id.addressLl));
        // The book opened from settings starts with the owner's single address.
        EditAddressActivity book = addressBook(intent, 1);
        RecyclerView rv = book.findViewById(R.id.recyclerView);
        View first = row(rv, 0);
        assertEquals("收货人：王小店", ((TextView) first.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("广东省深圳市南山区 科技园南区1栋", ((TextView) first.findViewById(R.id.addressTv)).getText().toString());

        // A row tap in the book opened from settings does not close it.
        first.performClick();
        assertFalse(book.isFinishing());

        // Deleting goes through a yes/no dialog. The row disappears after the server answers, and
        // only then does the empty view show.
        first.findViewById(R.id.delTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesTv).performClick();
        ApiServer.await(() -> rows(rv) == 0);
        assertEquals(View.VISIBLE, book.findViewById(R.id.emptyLl).getVisibility());
        // A fresh book built from the same intent also loads 0 rows, so the delete reached the
        // server and not just the screen.
        assertEquals(0, rows(addressBook(intent, 0).<RecyclerView>findViewById(R.id.recyclerView)));
    }

    @Test
    public void newAddressWithTheAreaPickerIsSaved() throws Exception {
        TestShop.loggedIn();
        EditAddressActivity book = addressBook(new Intent(), 1);
        // The book's right title button opens the add form, as its title confirms.
        AddNewAddressActivity form = open(AddNewAddressActivity.class, TestShop.click(book, book.findViewById(R.id.rightTv)));
        assertEquals("新增地址", text(form, R.id.centerTitleTv));
        ((EditText) form.findViewById(R.id.nameEt)).setText("张三");
        ((EditText) form.findViewById(R.id.telephoneEt)).setText("13900000005");
        ((EditText) form.findViewById(R.id.addressEt)).setText("福华路88号大厦");
        // provinces is a static field the form fills from a request. The area picker reads it, so
        // it is awaited before the picker is opened.
        ApiServer.await(() -> AddNewAddressActivity.provinces != null);

        form.findViewById(R.id.provincesTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third wheel holds districts. Its row 1 is checked by name before it is tapped.
        ViewGroup districts = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.wheelView3)).getChildAt(0);
        assertEquals("福田区", ((TextView) districts.getChildAt(1)).getText().toString());
        districts.getChildAt(1).performClick();
        picker.findViewById(R.id.confirmTv).performClick();
        // The confirmed area joins province, city and district with single spaces.
        assertEquals("广东省 深圳市 福田区", text(form, R.id.provincesTv));

        // Saving finishes the form. On reload the new address is the second row, shown with the
        // area joined without spaces, then a space, then the street.
        form.findViewById(R.id.rightTv).performClick();
        ApiServer.await(form::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        View added = row(addressBook(new Intent(), 2).findViewById(R.id.recyclerView), 1);
        assertEquals("广东省深圳市福田区 福华路88号大厦", ((TextView) added.findViewById(R.id.addressTv)).getText().toString());
    }

    /** The server's default address is the one marked; marking another makes it the default. */
    @Test
    public void theDefaultAddressIsMarked() throws Exception {
        TestShop.loggedIn();
        // The entity only holds the values typed into the form below. It is not sent or compared
        // itself.
        AddressEntity second = new AddressEntity();
        second.setTrueName("李四");
        second.setTelephone("13900000006");
        second.setAreaInfo("朝阳路1号院");
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        ApiServer.await(() -> AddNewAddressActivity.provinces != null);
        ((EditText) form.findViewById(R.id.nameEt)).setText(second.getTrueName());
        ((EditText) form.findViewById(R.id.telephoneEt)).setText(second.getTelephone());
        ((EditText) form.findViewById(R.id.addressEt)).setText(second.getAreaInfo());
        // Calls the picker's callback directly with the area text and code instead of driving the
        // three wheels.
        form.onConfirmArea("北京市 北京市 朝阳区", "110105");
        form.findViewById(R.id.rightTv).performClick();
        ApiServer.await(form::isFinishing);

        RecyclerView rv = addressBook(new Intent(), 2).findViewById(R.id.recyclerView);
        // The first row, the server's default, is marked only once the list has bound, so the mark
        // is awaited.
        ApiServer.await(() -> marked(row(rv, 0)));
        assertFalse(marked(row(rv, 1)));

        // Tapping the second row's icon moves the mark on screen at once. The reopened book then
        // shows the server kept it as the default.
        row(rv, 1).findViewById(R.id.selectIv).performClick();
        assertTrue(marked(row(rv, 1)));
        assertFalse(marked(row(rv, 0)));
        RecyclerView reopened = addressBook(new Intent(), 2).findViewById(R.id.recyclerView);
        ApiServer.await(() -> marked(row(reopened, 1)));
        assertFalse(marked(row(reopened, 0)));
    }

    /** Opened for an order, a tapped address goes back with result 10102; from settings, no tap closes it. */
    @Test
    public void anAddressPickedForAnOrderIsReturned() throws Exception {
        TestShop.loggedIn();
        // CHANGE_ADDRESS_EXTRA opens the book as an address picker for an order.
        ActivityController<EditAddressActivity> c = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra(EditAddressActivity.CHANGE_ADDRESS_EXTRA, true)).setup();
        RecyclerView rv = c.get().findViewById(R.id.recyclerView);
        ApiServer.await(() -> rows(rv) == 1);
        row(rv, 0).performClick();
        assertTrue(c.get().isFinishing());
        // The result carries the tapped entity, with id 1 and the owner's name, plus a flag
        // telling the caller that an entity is present.
        Intent result = shadowOf(c.get()).getResultIntent();
        assertEquals(10102, shadowOf(c.get()).getResultCode());
        AddressEntity picked = (AddressEntity) result.getSerializableExtra(EditAddressActivity.ADDRESS_ENTITY_EXTRA);
        assertEquals(1, picked.getAddr_id());
        assertEquals("王小店", picked.getTrueName());
        assertTrue(result.getBooleanExtra(EditAddressActivity.HAS_ENTITY_EXTRA, false));

        // Opened with COME_FROM_SETTING_EXTRA instead, the same tap leaves the screen open.
        EditAddressActivity fromAccount = addressBook(new Intent().putExtra(EditAddressActivity.COME_FROM_SETTING_EXTRA, true), 1);
        row(fromAccount.findViewById(R.id.recyclerView), 0).performClick();
        assertFalse(fromAccount.isFinishing());
    }

    @Test
    public void teacherQrCodeIsShownAndSaved() throws Exception {
        TestShop.loggedIn();
        // Points the static save path at the per-test temporary folder so the saved image can be
        // found and counted.
        ImageUtil.SAVE_PIC_PATH = folder.getRoot().getPath() + "/images/";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TeacherTwoBarCodesActivity qr = open(TeacherTwoBarCodesActivity.class, TestShop.click(setting, setting.findViewById(R.id.teacherLl)));
        assertEquals("我的导师二维码", text(qr, R.id.centerTitleTv));
        // photoUrl stays null until the QR address comes back, and it is the server base followed
        // by the image path.
        ApiServer.await(() -> qr.photoUrl != null);
        assertEquals(ApiServer.base() + "img/teacher/qr.png", qr.photoUrl);

        // The success toast is checked right after the tap, but the file is polled for. list()
        // returns null until the images directory exists, hence the null check.
        qr.findViewById(R.id.save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File saved = new File(ImageUtil.SAVE_PIC_PATH);
        ApiServer.await(() -> saved.list() != null && saved.list().length == 1);
    }

    @Test
    public void phoneRowChangesThePhone() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        String mobile = "13900000007";
        AccountDetailsActivity account = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TelephoneActivity phone = open(TelephoneActivity.class, TestShop.click(account, account.findViewById(R.id.telephoneLl)));
        assertEquals("更换手机号", text(phone, R.id.centerTitleTv));
        assertEquals(TestShop.OWNER_MOBILE, text(phone, R.id.telephoneEt));

        ((EditText) phone.findViewById(R.id.telephoneEt)).setText(mobile);
        // Asking for a code makes the shop server record one for that number. The test reads it
        // back from the server and types it in.
        phone.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> shop.smsCode(mobile) != null);
        ((EditText) phone.findViewById(R.id.verCodeEt)).setText(shop.smsCode(mobile));
        phone.findViewById(R.id.submitTv).performClick();
        ApiServer.await(phone::isFinishing);
        // A successful change writes the new number into the in-memory account.
        assertEquals(mobile, App.account.getMobile());

        AccountDetailsActivity again = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        // The WeChat label filling in shows that the fresh details screen has loaded before its
        // phone number is read.
        ApiServer.await(() -> text(again, R.id.weChatTv).length() > 0);
        assertEquals(mobile, text(again, R.id.telephoneTv));
    }

    /** A number already bound gets no code; a wrong code changes nothing. */
    @Test
    public void thePhoneChangeRefusesATakenNumberAndAWrongCode() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        TelephoneActivity phone = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        EditText number = phone.findViewById(R.id.telephoneEt);
        // This number is already bound on the server, so no code is stored for it and a toast says
        // so.
        number.setText("13800000002");
        phone.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> "该手机号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shop.smsCode("13800000002"));

        number.setText("13900000008");
        phone.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> shop.smsCode("13900000008") != null);
        ((EditText) phone.findViewById(R.id.verCodeEt)).setText(shop.smsCode("13900000008").equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        // After a refused code the account still has the owner's number.
        assertEquals(TestShop.OWNER_MOBILE, App.account.getMobile());
    }

    @Test
    public void customerServiceTileOpensTheContactScreenOnce() throws Exception {
        TestShop.loggedIn();
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        View tile = mine.get().findViewById(R.id.contactServiceTv);
        // The first tap on the tile starts the contact screen.
        Intent chat = TestShop.click(mine.get(), tile);
        assertEquals(ContactCustomerServiceActivity.class.getName(), chat.getComponent().getClassName());
        ContactCustomerServiceActivity contact = open(ContactCustomerServiceActivity.class, chat);
        assertEquals("联系客服", text(contact, R.id.centerTitleTv));

        // A second tap while the first launch stands starts nothing, so TestShop.click returns
        // null.
        assertNull(TestShop.click(mine.get(), tile));
        // After a pause and resume the tile starts the contact screen again.
        mine.pause().resume();
        assertEquals(ContactCustomerServiceActivity.class.getName(), TestShop.click(mine.get(), tile).getComponent().getClassName());
    }
}
