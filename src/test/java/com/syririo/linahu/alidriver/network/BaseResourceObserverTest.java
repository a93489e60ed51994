/*
 * Checks that a 401 reaching BaseResourceObserver sends the user to the log-in screen. The backend
 * starts with no users, so the "expired" token belongs to no session and the user-info call fails.
 */
package com.syririo.linahu.alidriver.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.module.loginnew.InputLoginAccountActivity;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BaseResourceObserverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(app);
        AppConfig.setBaseUrl(server.start());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void a401StartsLogin() {
        ApiClient.getApi().getUserInfo("expired").compose(ResponseTransformer.<User>handleResult())
                .subscribeWith(new BaseResourceObserver<User>() {
                    @Override
                    public void onNext(User user) {
                    }
                });
        // The log-in screen is started on the application. It is read straight after subscribing,
        // so the failure must have been handled by then.
        assertEquals(InputLoginAccountActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
