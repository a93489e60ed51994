package com.syririo.linahu.alidriver;

import android.content.Context;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubs.backend.BackendServer;

/**
 * Test rule: starts the backend stand-in (stubs/backend) on loopback, points the app at it
 * (AppConfig.setBaseUrl) and logs a user in through the app's own SMS-code log-in, storing the
 * session as the app does (AppSession.setToken, then setUser with userInfo's answer).
 * {@code @Rule public TestBackend backend = new TestBackend();} — then {@code backend.server};
 * {@code new TestBackend().inline()} also runs the app's io work on the test's thread.
 */
public class TestBackend extends ExternalResource {

    public static final String MOBILE = "13800000001";

    public BackendServer server;
    private final String role;
    private boolean inline;

    /** Logs in MOBILE as a driver. */
    public TestBackend() {
        this("驾驶员");
    }

    /** Logs in MOBILE with this role ("驾驶员" or "车主"), or nobody when role is null. */
    public TestBackend(String role) {
        this.role = role;
    }

    /** Also runs the app's io work on the calling thread (RxJava's io scheduler as trampoline)
     *  for the test, so a tap's request is answered before the next line. */
    public TestBackend inline() {
        inline = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        if (inline) {
            // This is set in before() so it holds for the whole test; after() resets the plugins
            // only when it was set here.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }
        Context context = RuntimeEnvironment.getApplication();
        server = new BackendServer(context);
        // The base URL must be set before the first ApiClient call, including the log-in just
        // below.
        AppConfig.setBaseUrl(server.start());
        // AppSession gets its context before the session is written or cleared.
        AppSession.setContext(context);
        if (role != null) {
            logIn(MOBILE, role);
        } else {
            // A new process for the app: no session left from an earlier test.
            AppSession.setToken(null);
            AppSession.setUser(null);
        }
    }

    @Override
    protected void after() {
        server.stop();
        if (inline) {
            RxJavaPlugins.reset();
        }
    }

    /** Has the server send an SMS code, reads it as the person would, logs in with it. */
    public User logIn(String mobile, String role) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", 1);
        // blockingFirst waits on this thread, so the server has sent the code before lastSmsCode
        // reads it.
        ApiClient.getApi().getCaptcha(sms).compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        // The code comes from the server's own record, as the person would read it from the SMS.
        params.addProperty("code", server.lastSmsCode(mobile));
        params.addProperty("role", role);
        User user = ApiClient.getApi().loginByCode(params).compose(ResponseTransformer.<User>handleResult()).blockingFirst();
        // The token is stored first; the user kept is userInfo's answer for that token, not the
        // log-in answer.
        AppSession.setToken(user.getToken());
        AppSession.setUser(ApiClient.getApi().getUserInfo(user.getToken())
                .compose(ResponseTransformer.<User>handleResult()).blockingFirst());
        return AppSession.getUser();
    }
}
