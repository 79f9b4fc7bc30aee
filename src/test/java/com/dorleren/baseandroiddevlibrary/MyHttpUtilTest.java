/*
 * Robolectric tests of MyHttpUtil.httpPost and UserController against a MockWebServer on
 * 127.0.0.1. The dispatcher answers every request with the reply field, except logout, which
 * always gets a code 0 body. post() stores the reply, sends one request and takes it from the
 * server. awaitCallback then runs main-looper work until onSuccess or onError has filled its
 * field. Login state lives in Hawk, so tests log in through login() and check Hawk and
 * UserController afterwards.
 */
package com.dorleren.baseandroiddevlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dorleren.baseandroiddevlibrary.constants.HawkParam;
import com.dorleren.baseandroiddevlibrary.http.ApiConfig;
import com.dorleren.baseandroiddevlibrary.http.MyHttpUtil;
import com.dorleren.baseandroiddevlibrary.http.Result;
import com.dorleren.baseandroiddevlibrary.http.ResultCallback;
import com.dorleren.baseandroiddevlibrary.user.UserController;
import com.dorleren.baseandroiddevlibrary.user.UserException;
import com.dorleren.baseandroiddevlibrary.user.UserInfo;
import com.dorleren.baseandroiddevlibrary.utils.GsonUtil;
import com.dorleren.baseandroiddevlibrary.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * MyHttpUtil.httpPost and UserController against a local server standing in for the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilTest {
    /**
     * The server sees this path after the /forward prefix of the base URL.
     */
    private static final String PATH = "/api/usc/getIdentityInfo";
    private final MockWebServer server = new MockWebServer();
    /**
     * It is volatile because the dispatcher reads it on the server's thread while the test thread
     * writes it.
     */
    private volatile String reply;
    /**
     * These are filled by post()'s callback. JUnit builds a new instance for each test, so they
     * start null.
     */
    private Result success;
    private Result error;
    private String errorMsg;

    @Before
    public void setUp() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        ToastUtils.init(RuntimeEnvironment.getApplication(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/login/logout")) {
                    return new MockResponse().setBody("{\"code\":0,\"message\":\"\",\"data\":true}");
                }
                return new MockResponse().setBody(reply);
            }
        });
        // Port 0 lets the system pick a free port, which server.url then carries into the base
        // URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        MyHttpUtil.init(5000, 5000);
        // The base URL ends in /forward, so a post to PATH arrives as /forward + PATH, as post()
        // asserts.
        ApiConfig.init(server.url("/forward").toString(), "", true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest post(String body) throws Exception {
        reply = body;
        MyHttpUtil.httpPost(PATH, new JSONObject(), new ResultCallback() {
            @Override
            public void onSuccess(Result result) {
                success = result;
            }

            @Override
            public void onError(Result result, String msg) {
                error = result;
                errorMsg = msg;
            }
        });
        // Waits up to 5 seconds for the request to reach the server.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/forward" + PATH, request.getPath());
        return request;
    }

    /**
     * Runs main-thread work until the callback arrived or the time is up.
     */
    private void awaitCallback() throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 seconds. The loop ends once
        // success or errorMsg is set.
        for (int i = 0; i < 500 && success == null && errorMsg == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void login() {
        // The user is parsed from JSON and stored by setLoginSuc. The token is put in Hawk
        // separately, and the header test expects it.
        UserController.setLoginSuc(GsonUtil.GsonToBean("{\"mobile\":\"13800000000\",\"name\":\"张三\"}", UserInfo.class));
        Hawk.put(HawkParam.ACCESSTOKEN, "token-1");
    }

    @Test
    public void code0ReachesOnSuccessWithData() throws Exception {
        post("{\"code\":0,\"message\":\"ok\",\"data\":{\"certNo\":\"1\"},\"type\":\"t\"}");
        awaitCallback();
        assertEquals("{\"certNo\":\"1\"}", success.getData());
        assertNull(errorMsg);
    }

    @Test
    public void otherCodeReachesOnErrorWithMessage() throws Exception {
        post("{\"code\":500100,\"message\":\"参数错误\",\"data\":null}");
        awaitCallback();
        assertEquals("参数错误", errorMsg);
        assertEquals(500100, error.getCode());
        assertNull(success);
    }

    @Test
    public void accessTokenHeaderIsSentWhenLoggedIn() throws Exception {
        login();
        RecordedRequest request = post("{\"code\":0,\"data\":true}");
        assertEquals("token-1", request.getHeader("accessToken"));
        assertEquals("app", request.getHeader("channel"));
    }

    @Test
    public void code163396LogsOutWithoutCallback() throws Exception {
        login();
        post("{\"code\":163396,\"message\":\"登录已失效\"}");
        // setLogoutSuc runs in the delivered response and then posts the logout request.
        RecordedRequest logout = null;
        // The logout is only sent once main-looper work delivers the 163396 reply, so idling and
        // polling alternate, up to 500 × 10 ms.
        for (int i = 0; i < 500 && logout == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            logout = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(logout.getPath().endsWith("/app/login/forward/login/logout"));
        // One more idle lets the logout's own reply be handled before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserController.isLogin());
        assertNull(Hawk.get(HawkParam.USER_INFO));
        assertNull(success);
        assertNull(errorMsg);
    }

    @Test
    public void loginThenLogoutRoundTripThroughHawk() throws Exception {
        login();
        assertTrue(UserController.isLogin());
        assertEquals("张三", UserController.getUserInfo().getName());
        UserController.setLogoutSuc();
        assertFalse(UserController.isLogin());
        // After logout the mobile number stays under USER_ACCT, while getUserInfo throws
        // UserException.
        assertEquals("13800000000", Hawk.get(HawkParam.USER_ACCT));
        try {
            UserController.getUserInfo();
            throw new AssertionError("user info still stored");
        } catch (UserException expected) {
        }
    }
}
