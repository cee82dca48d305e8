/*
 * Feeds Set-Cookie headers straight into parseNetworkResponse, skipping the request queue. It then
 * reads two values: the Cookie header a fresh request would send, and the user id stored in
 * AppPrefs. Together these show when the stored session changes and when it is cleared.
 */
package com.teltedor.ijiajia.d.net;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.teltedor.ijiajia.util.AppPrefs;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session as the app takes it in: a saving SessionStringRequest hands Set-Cookie to
 * SessionCookieStore, and later requests send the id back.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCookieStoreTest {

    private static void receive(String setCookie) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Set-Cookie", setCookie);
        // The final true makes this request save the session. The listeners are null because only
        // parseNetworkResponse is called, never the delivery path.
        new SessionStringRequest(Request.Method.POST, "http://127.0.0.1/login", "a=1", null, null, true)
                .parseNetworkResponse(new NetworkResponse(200, "{}".getBytes(StandardCharsets.UTF_8), headers, false));
    }

    private static String sentCookie() throws Exception {
        // A request built with this short constructor puts the stored session into its Cookie
        // header; null means no session is held.
        return new SessionStringRequest("http://127.0.0.1/user", null, null).getHeaders().get("Cookie");
    }

    private static long storedUserId() {
        AppPrefs prefs = AppPrefs.getInstance();
        // The preferences are initialised with the application context before reading, since the
        // singleton is read outside any activity.
        prefs.initPreferences(RuntimeEnvironment.getApplication());
        return prefs.getLong("user_id", -1L);
    }

    @Test
    public void sessionIdAndUserIdComeOnlyFromASessionCookie() throws Exception {
        String cookieBefore = sentCookie();
        long userBefore = storedUserId();
        // Under Set-Cookie syntax the cookie here is csrftoken; sessionid and userinfo are only
        // attributes after it, so neither value may change.
        receive("csrftoken=xyz; sessionid=zzz; userinfo=user_id%253D7");
        assertEquals(cookieBefore, sentCookie());
        assertEquals(userBefore, storedUserId());

        // userinfo comes URL-encoded twice.
        receive("sessionid=abc123; userinfo=name%253Dli%2526user_id%253D42; Path=/");
        // Only the sessionid name=value pair is sent back; Path and userinfo are left out.
        assertEquals("sessionid=abc123", sentCookie());
        // Worked example: name%253Dli%2526user_id%253D42 decodes once to name%3Dli%26user_id%3D42,
        // then to name=li&user_id=42, which yields 42.
        assertEquals(42L, storedUserId());
    }

    @Test
    public void anEmptySessionCookieEndsTheSession() throws Exception {
        receive("sessionid=abc123; Path=/");
        // An empty sessionid with a past expiry ends the session, so the next request sends no
        // Cookie header at all.
        receive("sessionid=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        assertEquals(null, sentCookie());
    }
}
