/*
 * Checks the network layer against a local BackendServer. Before each test the server is started,
 * its address becomes the app's base url, and one user is added. A password log-in with the wrong
 * password must then come out of ResponseTransformer as an ApiException.
 */
package com.syririo.linahu.alidriver.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiProtocolTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(app);
        // Must run before any ApiClient call so that requests go to this server.
        AppConfig.setBaseUrl(server.start());
        server.addUser("13800000001", "secret", "驾驶员");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private JsonObject login(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", "13800000001");
        // Hashed the way the app sends it. The server compares this MD5 text with the hash of
        // "secret" and answers 400 with 密码错误 when they differ.
        body.addProperty("password", Md5Util.md5(password));
        return body;
    }

    @Test
    public void aNonzeroCodeBecomesAnApiException() {
        TestObserver<User> observer = ApiClient.getApi().loginByPassword(login("wrong"))
                .compose(ResponseTransformer.<User>handleResult()).test();
        // The error is read right after subscribing, so the request must have ended by then;
        // otherwise get(0) fails.
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals(400, error.getCode());
        assertEquals("密码错误", error.getErrorMessage());
    }
}
