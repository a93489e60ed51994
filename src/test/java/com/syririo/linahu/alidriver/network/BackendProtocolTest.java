/*
 * Uses the logged-in session from the TestBackend rule to send one POST and one GET through
 * ApiClient. It checks what each call changes in the server's accounts. A third call, with a token
 * that maps to no session, must fail with 401.
 */
package com.syririo.linahu.alidriver.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.TestBackend;
import com.syririo.linahu.alidriver.bean.User;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.util.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendProtocolTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void encryptedBodyAndGetParametersRoundTrip() {
        // The session user is the rule's account, so the token used below belongs to
        // TestBackend.MOBILE.
        assertEquals(TestBackend.MOBILE, AppSession.getUser().getMobile());
        JsonObject params = new JsonObject();
        params.addProperty("role", "车主");
        // The server sets the account's role name from the role field; blockingFirst waits for the
        // reply before the role is checked.
        ApiClient.getApi().switchRole(AppSession.getToken(), params)
                .compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        assertEquals("车主", backend.server.user(TestBackend.MOBILE).getRoleName());

        // GET: the token travels in the encrypted ?params=
        ApiClient.getApi().deleteAccount(AppSession.getToken())
                .compose(ResponseTransformer.<String>handleResult()).blockingFirst();
        // Deleting the account removes it from the server, so the lookup by mobile finds nothing.
        assertNull(backend.server.user(TestBackend.MOBILE));
    }

    @Test
    public void unknownTokenGets401() {
        ApiClient.getApi().getUserInfo("no-such-token").compose(ResponseTransformer.<User>handleResult())
                .test().assertError(e -> e instanceof ApiException && ((ApiException) e).getCode() == 401);
    }
}
