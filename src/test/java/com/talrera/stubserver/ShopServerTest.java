/*
 * Runs ShopServer's routes behind the app's own request path. Each test builds a fresh ShopServer,
 * so its store is reseeded, and passes its handle method to ApiServer.start. Requests then go
 * through the LoginApi and MessageApi singletons, and each call waits on its Reply. The tests
 * cover the SMS-code rules of sending and logging in, reading the sent code back from the server's
 * log with smsCode, and the token check on authenticated calls.
 */
package com.talrera.stubserver;

import static org.junit.Assert.assertEquals;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.login.RegisterEntity;
import com.talrera.ecapp.entity.message.MessageClassListEntity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.net.message.MessageApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's login and token rules, reached through the app's own request pipeline. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {

    private ShopServer shop;

    /** Holds the one reply a call gets. */
    static class Reply implements OnResultListener {
        Object result;
        String fail;

        @Override
        public void onResultSuccess(int requestId, Object result) {
            this.result = result;
        }

        @Override
        public void onResultFail(int requestId, String msg) {
            // String.valueOf stops a null message from leaving fail null, which the await
            // condition would read as no reply yet.
            fail = String.valueOf(msg);
        }

        @SuppressWarnings("unchecked")
        <T> T await() throws Exception {
            ApiServer.await(() -> result != null || fail != null);
            // A failure surfaces through assertEquals, so the server's message shows in the test
            // output.
            assertEquals(null, fail);
            return (T) result;
        }
    }

    interface Call {
        void send(BaseSendEntity e, Reply r);
    }

    /**
     * Each call gets its own Reply, so a result never carries over from one request to the next.
     */
    private static <T> T call(BaseSendEntity e, Call c) throws Exception {
        Reply r = new Reply();
        c.send(e, r);
        return r.<T>await();
    }

    @Before
    public void start() throws Exception {
        shop = new ShopServer();
        ApiServer.start(shop::handle);
    }

    private String sendCode(String mobile, String isLogin) throws Exception {
        BaseSendEntity e = new BaseSendEntity();
        e.mobile = mobile;
        e.areacode = "86";
        e.is_login = isLogin;
        String reply = call(e, (x, r) -> Singlton.getInstance(LoginApi.class).requestRegisterCode(x, String.class, r));
        // The code-sending reply carries a bare ret field rather than a code, so it is requested
        // as a String and parsed here.
        return new JSONObject(reply).getString("ret");
    }

    private RegisterEntity login(String mobile, String code) throws Exception {
        BaseSendEntity e = new BaseSendEntity();
        e.type = "mobile";
        e.mobile = mobile;
        e.verify_code = code;
        e.device_type = "android";
        return call(e, (x, r) -> Singlton.getInstance(LoginApi.class).requestRegisterFinish(x, RegisterEntity.class, r));
    }

    private static BaseSendEntity as(RegisterEntity u) {
        BaseSendEntity e = new BaseSendEntity();
        e.user_id = u.getUser_id();
        e.token = u.getToken();
        e.verify = u.getVerify();
        return e;
    }

    private static MessageClassListEntity messageClasses(BaseSendEntity e) throws Exception {
        return call(e, (x, r) -> Singlton.getInstance(MessageApi.class).getClassList(x, MessageClassListEntity.class, r));
    }

    @Test
    public void loginAnswersATokenThatAnAuthenticatedCallCarries() throws Exception {
        // is_login 1 asks for a login code. The server answers 100 only when the mobile belongs to
        // a user whose shop exists, which the test expects the seed data to provide for this
        // number.
        assertEquals("100", sendCode("13800000001", "1"));
        RegisterEntity user = login("13800000001", shop.smsCode("13800000001"));
        assertEquals(RegisterEntity.REGISTER_SUCCESS, user.getCode());

        MessageClassListEntity classes = messageClasses(as(user));
        assertEquals("100", classes.getCode());
        // The expected unread count of 1 comes from the messages seeded for this user.
        assertEquals("1", classes.getMessage_class_list().get(0).getNo_read_count());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndANonOwnerGetsNoCode() throws Exception {
        // This mobile is expected to have no shop-owning user in the seed, so the request for a
        // login code gets 500 and no code is sent.
        assertEquals("500", sendCode("13800000002", "1"));
        assertEquals("100", sendCode("13800000003", "1"));
        String code = shop.smsCode("13800000003");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so the
        // random six-digit code can never be hit by chance.
        assertEquals(RegisterEntity.REGISTER_VERTIFY_ERROR, login("13800000003", code.equals("000000") ? "111111" : "000000").getCode());
        // A failed check leaves the sent code in place; only a successful sign-in removes it, so
        // the right code still works afterwards.
        assertEquals(RegisterEntity.REGISTER_SUCCESS, login("13800000003", code).getCode());
    }

    @Test
    public void missingOrStaleTokenIsRefusedWithTheExpiredCode() throws Exception {
        BaseSendEntity noToken = new BaseSendEntity();
        noToken.user_id = "1";
        // A user_id with no token is refused with the expired code before the route does anything
        // else.
        assertEquals(RegisterEntity.REGISTER_0500, messageClasses(noToken).getCode());

        sendCode("13800000001", "1");
        RegisterEntity first = login("13800000001", shop.smsCode("13800000001"));
        sendCode("13800000003", "1");
        BaseSendEntity other = as(login("13800000003", shop.smsCode("13800000003")));
        // Each login issues a fresh random token for its own user. The first user's token fails
        // against the second user's id, yet still works for the first user.
        other.token = first.getToken();
        assertEquals(RegisterEntity.REGISTER_0500, messageClasses(other).getCode());
        assertEquals("100", messageClasses(as(first)).getCode());
    }

}
