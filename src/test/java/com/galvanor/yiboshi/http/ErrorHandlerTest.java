/*
 * Drives the user-info request end to end against a JDK HttpServer on a free loopback port and
 * checks what an ApiObserver receives in four cases: a success envelope, an envelope with a
 * failing code, an HTTP 502, and a port with no listener. The app is pointed at the responder
 * through the server.url system property. Each case reuses the same responder, changing the
 * volatile status and reply fields before the request, and the handler records the token header it
 * saw. The property is restored after each test.
 */
package com.galvanor.yiboshi.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvanor.yiboshi.api.IMainApi;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.rxjava.ApiObserver;
import com.galvanor.yiboshi.rxjava.RxUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Requests go through RetrofitManager and RxUtils to a small local responder; failures reach the
 * observer as ApiException through ErrorHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private HttpServer server;
    private String oldUrl;
    /**
     * status and reply are written by the test thread and read by the server's dispatcher thread;
     * tokenSeen goes the other way, hence volatile.
     */
    private volatile int status;
    private volatile String reply;
    private volatile String tokenSeen;

    @Before
    public void startResponder() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tokenSeen = exchange.getRequestHeaders().getFirst("token");
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the replies
            // hold Chinese text of three bytes per character.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // setProperty returns the previous value, kept so stopResponder can put it back.
        oldUrl = System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopResponder() {
        server.stop(0);
        // A null previous value means the property was unset; it is cleared because setProperty
        // rejects a null value with a NullPointerException.
        if (oldUrl == null) System.clearProperty("server.url");
        else System.setProperty("server.url", oldUrl);
    }

    /** Runs getUserInfo and returns the nick name it delivered, or the ApiException's message. */
    private String getUserInfo() throws InterruptedException {
        // A one-element array lets the anonymous observer store its outcome for the polling loop
        // below to read.
        String[] outcome = new String[1];
        RetrofitManager.create(IMainApi.class).getUserInfo()
                .compose(RxUtils.apiChildTransformer())
                .subscribe(new ApiObserver<UserInfoBean>(null, false) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        outcome[0] = bean.getNickName();
                    }

                    @Override
                    public void onError(ApiException e) {
                        outcome[0] = "error: " + e.getMessage();
                    }
                });
        // Polls for up to ten seconds, draining the main looper each pass so results posted to the
        // Android main thread reach the observer. A timeout returns null, which fails the caller's
        // assertEquals.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome[0];
    }

    @Test
    public void mapsEnvelopeErrorsHttpErrorsAndNetworkFailures() throws Exception {
        // The stored token is expected to arrive as the request's token header, checked through
        // tokenSeen.
        UserData.getInstance(RuntimeEnvironment.getApplication()).setUserToken("token-7");

        status = 200;
        reply = "{\"code\":200,\"msg\":\"成功\",\"result\":true,\"data\":{\"nickName\":\"小王\",\"accountStatus\":1}}";
        assertEquals("小王", getUserInfo());
        assertEquals("token-7", tokenSeen);

        // The HTTP status is still 200 from the case above; only the envelope's code and result
        // mark the failure, and its msg is expected as the exception message.
        reply = "{\"code\":401,\"msg\":\"登录已过期\",\"result\":false,\"data\":null}";
        assertEquals("error: 登录已过期", getUserInfo());

        // A non-2xx response with a non-JSON body; the expected message includes the status code
        // 502.
        status = 502;
        reply = "Bad Gateway";
        assertEquals("error: 服务器异常（502）", getUserInfo());

        // a port nothing listens on: retried twice, then a network failure
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port that was just free, so the
        // connection is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Overrides server.url for the last request only; stopResponder still restores the value
        // saved in startResponder.
        System.setProperty("server.url", "http://127.0.0.1:" + closedPort + "/");
        assertEquals("error: 网络连接失败，请检查网络", getUserInfo());
    }
}
