/*
 * Checks that AppSession keeps the token and user beyond its in-memory state. After both are set,
 * a new context is handed over, and both must load back with their fields intact.
 */
package com.syririo.linahu.alidriver.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syririo.linahu.alidriver.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Test
    public void tokenAndUserAreReadBackByANewAppObject() {
        User user = new User();
        user.setUserName("张三");
        user.setMobile("13800000000");
        AppSession.setToken("token-1");
        AppSession.setUser(user);

        // A new process: the app object is made again and hands AppSession a fresh context.
        Application app = RuntimeEnvironment.getApplication();
        AppSession.setContext(app.createConfigurationContext(app.getResources().getConfiguration()));

        // The token is read back under the key TOKEN, while the user is read by its class alone.
        assertEquals("token-1", AppSession.loadFrom(String.class, "TOKEN"));
        User stored = AppSession.load(User.class);
        assertEquals("张三", stored.getUserName());
        assertEquals("13800000000", stored.getMobile());
    }
}
