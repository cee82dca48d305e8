/*
 * Signs a request with SignUtil and posts it by hand to the stub server's verify-code endpoint,
 * checking that the server accepts the signature and rejects it once a signed parameter changes.
 */
package com.teltedor.ijiajia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.teltedor.ijiajia.stubserver.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    /**
     * setDoOutput makes the request a POST of the form body; the "\\A" delimiter makes next()
     * return the whole answer, whose "code" is returned.
     */
    static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("code");
    }

    @Test
    public void serverAcceptsWhatTheAppSignsAndRefusesAChangedParam() throws Exception {
        String url = StubServer.start(0) + "/verifycode/mobile/createcode/";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13912345678");
        params.put("timestamp", 1765800000000L);
        // sign also puts the key into params under "key", so the map is changed by the call.
        String sign = SignUtil.sign(params, "YOUR_SIGN_KEY");
        assertEquals("YOUR_SIGN_KEY", params.get("key"));

        // The body lists the fields in another order than the map and is still accepted; the same
        // sign with the mobile's last digit changed gives "10002".
        assertEquals("10000", post(url, "sign=" + sign + "&timestamp=1765800000000&mobile=13912345678"));
        assertNotNull(StubServer.smsCode("13912345678"));
        assertEquals("10002", post(url, "sign=" + sign + "&timestamp=1765800000000&mobile=13912345679"));
    }
}
