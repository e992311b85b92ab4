/*
 * Exercises the app's HTTP layer against the in-process ApiServer. Each test installs a handler
 * that records or checks the request and sends a set reply, fires a request through BaseApi,
 * AppApi or TalreraHttp, and waits on the main looper until the listener has been called. Recorder
 * stands in for the app's listener, and seen holds each request as method, URI and form body, so a
 * test can compare the whole exchange as one string. ApiServer keeps one server for the run and
 * only swaps its handler, so serve may be called more than once in a test.
 */
package com.talrera.ecapp.net.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrera.ecapp.entity.App.AppUpdateAcceptEntity;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.App.AppApi;
import com.talrera.ecapp.net.App.AppParams;
import com.talrera.ecapp.net.App.AppUrl;
import com.talrera.lib.http.CommonDownloadListener;
import com.talrera.lib.http.TalreraHeaders;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    /** Records what reaches the listener, as "ok id result" or "fail id". */
    static class Recorder implements OnResultListener {
        /**
         * Calls are kept in arrival order, so one string comparison checks both their order and
         * their count.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Holds only the latest success result; a failure leaves it as it was, so it stays null
         * when only failures arrived.
         */
        Object result;

        @Override
        public void onResultSuccess(int requestId, Object result) {
            this.result = result;
            calls.add("ok " + requestId);
        }

        @Override
        public void onResultFail(int requestId, String msg) {
            calls.add("fail " + requestId);
        }
    }

    /**
     * Written on the server's handler threads under its own lock and read by the test thread.
     */
    private static final List<String> seen = new ArrayList<>();

    /**
     * Version and pack become the fields version=1.2&pack=com.dj.shop360, in the query for GET and
     * in the body for POST.
     */
    private static BaseSendEntity versionEntity() {
        BaseSendEntity e = new BaseSendEntity();
        e.version = "1.2";
        e.pack = "com.dj.shop360";
        return e;
    }

    /** Replies with body and code, recording method, path, query and form body. */
    private static void serve(int code, String body) throws Exception {
        // Cleared before the handler is swapped, so a test sees only its own requests.
        seen.clear();
        ApiServer.start(ex -> {
            synchronized (seen) {
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                        + new String(ApiServer.body(ex), StandardCharsets.UTF_8));
            }
            // The body is sent whatever the code, so a 500 reply still carries JSON.
            ApiServer.reply(ex, code, body.getBytes(StandardCharsets.UTF_8));
        });
    }

    @Test
    public void updateCheckIsBuiltForItsUrlAndParsedReplyGoesToSuccessWithId() throws Exception {
        serve(200, "{\"code\":\"1\",\"data\":{\"update\":{\"version\":\"v2.0\",\"enforce\":\"1\"}}}");
        Recorder r = new Recorder();
        // request takes no id, and the callback shows it as 0; the reply's nested data is parsed
        // into AppUpdateAcceptEntity.
        Singlton.getInstance(AppApi.class).request(versionEntity(), AppUpdateAcceptEntity.class, r);
        ApiServer.await(() -> !r.calls.isEmpty());

        assertEquals("[ok 0]", r.calls.toString());
        // The trailing space is the empty body of the GET request.
        assertEquals("[GET /app/app_version.htm?version=1.2&pack=com.dj.shop360 ]", seen.toString());
        AppUpdateAcceptEntity entity = (AppUpdateAcceptEntity) r.result;
        assertEquals("1", entity.getCode());
        assertEquals("v2.0", entity.getData().getUpdate().getVersion());
    }

    @Test
    public void stringReplyIsHandedOverRawForPostFormWithTheGivenId() throws Exception {
        serve(200, "plain {not json");
        Recorder r = new Recorder();
        // sendWithMode gives an explicit id of 150 and POST mode, so the same params travel as the
        // form body and 150 comes back in the callback.
        Singlton.getInstance(BaseApi.class).sendWithMode(150, BaseApi.modePost, AppUrl.appVersionUrl,
                String.class, new AppParams(versionEntity()), r);
        ApiServer.await(() -> !r.calls.isEmpty());

        assertEquals("[ok 150]", r.calls.toString());
        // With String as the target type the body is handed over as it arrived, even though it is
        // not JSON.
        assertEquals("plain {not json", r.result);
        assertEquals("[POST /app/app_version.htm version=1.2&pack=com.dj.shop360]", seen.toString());
    }

    @Test
    public void failedRequestNullReplyAndNullParamsGoToFail() throws Exception {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        Recorder r = new Recorder();

        // A 500 status reaches fail with the given id 151, even though its body is valid JSON.
        serve(500, "{\"code\":\"1\"}");
        api.sendWithMode(151, BaseApi.modeGet, AppUrl.appVersionUrl, String.class, new AppParams(versionEntity()), r);
        ApiServer.await(() -> r.calls.size() == 1);

        // HTML cannot be parsed into AppUpdateAcceptEntity, so this reaches fail; send carries id
        // 0.
        serve(200, "<html>busy</html>");
        api.send(BaseApi.modeGet, AppUrl.appVersionUrl, AppUpdateAcceptEntity.class, new AppParams(versionEntity()), r);
        ApiServer.await(() -> r.calls.size() == 2);

        // Even with String as the target type, this call ends in fail and not success, as the
        // expected list of three fails shows.
        api.send(BaseApi.modeGet, ApiServer.base() + "app/unknown.htm", String.class, new AppParams(versionEntity()), r);
        ApiServer.await(() -> r.calls.size() == 3);
        // a null listener is allowed: the request still goes out
        seen.clear();
        api.send(BaseApi.modeGet, AppUrl.appVersionUrl, String.class, new AppParams(versionEntity()), null);
        // With no listener there is no callback to count, so the wait is on the server's record of
        // the request.
        ApiServer.await(() -> seen.size() == 1);

        assertEquals("[fail 151, fail 0, fail 0]", r.calls.toString());
        assertNull(r.result);
    }

    @Test
    public void multipartUploadCarriesFieldsFileAndHeaders() throws Exception {
        // The file bytes include 0x00 and 0xFF; the body is later read as ISO-8859-1, which maps
        // each byte to one char, so the raw bytes can be found with contains.
        File pic = File.createTempFile("pic", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, (byte) 0xFF, (byte) 0xD9};
        Files.write(pic.toPath(), bytes);
        final String[] got = new String[2];
        ApiServer.start(ex -> {
            got[0] = ex.getRequestHeaders().getFirst("Content-Type") + "|" + ex.getRequestHeaders().getFirst("verify");
            got[1] = new String(ApiServer.body(ex), StandardCharsets.ISO_8859_1);
            ApiServer.reply(ex, 200, "{\"code\":\"100\"}".getBytes(StandardCharsets.UTF_8));
        });
        String url = ApiServer.base() + "app/goods_article_add.htm";
        // An anonymous BaseParams builds the request itself, adding a header, a plain field and a
        // file part.
        BaseParams params = new BaseParams(null) {
            @Override
            public TalreraRequestParams buildParams(String u) {
                TalreraRequestParams p = new TalreraRequestParams(u);
                p.putHeader("verify", "v1");
                p.putParam("goods_id", "9");
                p.putFile("image1", pic);
                return p;
            }
        };
        Recorder r = new Recorder();
        Singlton.getInstance(BaseApi.class).send(BaseApi.modePost, url, String.class, params, r);
        ApiServer.await(() -> !r.calls.isEmpty());

        assertEquals("[ok 0]", r.calls.toString());
        // The boundary changes per request, so only the content-type prefix is checked, with the
        // verify header after the bar.
        assertTrue(got[0], got[0].startsWith("multipart/form-data; boundary=") && got[0].endsWith("|v1"));
        // A part's value sits between the blank line ending its headers and the CRLF before the
        // next boundary.
        assertTrue(got[1].contains("name=\"goods_id\"") && got[1].contains("\r\n\r\n9\r\n"));
        assertTrue(got[1].contains("name=\"image1\"; filename=\"" + pic.getName() + "\""));
        assertTrue(got[1].contains(new String(bytes, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void downloadWritesTheFileWithProgress() throws Exception {
        // Each byte is i * 7 cut to 8 bits, so for example i = 37 gives 259, stored as 3; the
        // pattern repeats every 256 bytes.
        byte[] apk = new byte[100000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        ApiServer.start(ex -> ApiServer.reply(ex, 200, apk));
        // The install folder is not created here, so the file can only be read back if the
        // download creates it.
        File dir = new File(Files.createTempDirectory("dl").toFile(), "install");
        final List<String> events = new ArrayList<>();
        TalreraHttp.create().download(ApiServer.base() + "app/7mall.apk", dir.getPath(), "7mall.apk", true, false,
                new CommonDownloadListener() {
                    @Override
                    public void onStart(boolean resume, long finished, TalreraHeaders headers, long total) {
                        events.add("start " + resume + " " + total);
                    }

                    @Override
                    public void onProgress(int progress, long fileCount) {
                        // Only 100% is recorded, since the steps before it depend on how the
                        // stream is chunked.
                        if (progress == 100) {
                            events.add("100% " + fileCount);
                        }
                    }

                    @Override
                    public void onFinish(String file) {
                        events.add("finish " + file);
                    }
                });
        ApiServer.await(() -> events.size() == 3);

        File file = new File(dir, "7mall.apk");
        // resume is false and the total of 100000 matches the length the server sent.
        assertEquals("[start false 100000, 100% 100000, finish " + file.getAbsolutePath() + "]", events.toString());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
