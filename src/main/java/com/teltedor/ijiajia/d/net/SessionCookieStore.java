/*
 * Holds the server session id shared by all requests and saves it and the user id through
 * AppPrefs. Responses feed saveSessionFromHeaders, which keeps the sessionid value in memory and
 * stores user_id from the userinfo cookie part. Outgoing requests call attachSessionHeaders to add
 * the cookie. restoreSessionId and persistSession copy the id to and from a preference key, so an
 * id outlives the process only if persistSession ran earlier.
 */
package com.teltedor.ijiajia.d.net;

import android.text.TextUtils;

import com.teltedor.ijiajia.IjiajiaApplication;
import com.teltedor.ijiajia.util.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * 説明：封装了服务器的sessionId
 */
public class SessionCookieStore {
    /**
     * Process-wide holder for the server session id. Only one in-memory id exists, whatever
     * preference key it is restored from or persisted to.
     */
    private static SessionCookieStore instance;
    /**
     * Prepared before each use through initPreferences or initEditor with the application context.
     */
    private AppPrefs preferences;
    /**
     * Null until a session cookie is parsed or an id restored; "" after an empty sessionid value.
     */
    private String sessionId;

    private SessionCookieStore() {
        preferences = AppPrefs.getInstance();
    }

    /**
     * Lazily created behind a class lock, so all request classes share the same instance and the
     * same sessionId.
     */
    public static SessionCookieStore getInstance() {
        if (instance == null) {
            synchronized (SessionCookieStore.class) {
                if (instance == null) {
                    instance = new SessionCookieStore();
                }
            }
        }
        return instance;
    }

    /**
     * 从服务器响应的headers中读取Session和用户id
     *
     * @param responseHeaders 服务器响应信息
     */
    public final void saveSessionFromHeaders(Map<String, String> responseHeaders) {
        // Parses only a Set-Cookie header that starts with "sessionid". Any other cookie leaves
        // the stored id and the user id untouched.
        if (responseHeaders.containsKey("Set-Cookie") && responseHeaders.get("Set-Cookie").startsWith("sessionid")) {
            String cookie = responseHeaders.get("Set-Cookie");
            if (cookie.length() > 0) {

                String sessionId = null;
                String userInfo = null;
                // Example: "sessionid=abc; userinfo=x" gives sessionId "abc". If several parts
                // mention sessionid, the last one wins.
                String[] parts = cookie.split(";");
                for (String part : parts) {
                    // contains, not startsWith, so a part after the split such as "
                    // sessionid=abc", with its leading space, still matches.
                    if (part.contains("sessionid")) {
                        sessionId = part;
                    }

                    if (part.contains("userinfo=")) {
                        userInfo = part;
                    }
                }

                // An empty value, as when the server ends the session, gives "".
                if (sessionId != null) {
                    this.sessionId = valueAfterEquals(sessionId);
                }
                // userInfo may be null here. saveUserId ignores null or empty input.
                saveUserId(userInfo);
            }
        }
    }

    /**
     * 在headers中添加Session信息
     *
     * @param headers 将要添加的headers
     */
    public final void attachSessionHeaders(Map<String, String> headers) {
        String sessionId = this.sessionId;
        //session不为空，且不为空字符串
        if (!TextUtils.isEmpty(sessionId) && sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("sessionid");
            builder.append("=");
            builder.append(sessionId);
            // An existing Cookie header is kept after the session part, so a Cookie of "a=1" with
            // id "abc" becomes "sessionid=abc; a=1".
            if (headers.containsKey("Cookie")) {
                builder.append("; ");
                builder.append(headers.get("Cookie"));
            }
            headers.put("Cookie", builder.toString());
        }
        // These two headers are set on every request, even when there is no session id.
        headers.put("x-requested-with", "XMLHttpRequest");
        // put replaces any value these keys already had in the map.
        headers.put("Accept-Language", "en-CN;q=1, zh-Hans-CN;q=0.9");
    }

    public void restoreSessionId(String key) {
        // Prepared on every call with the application context kept by IjiajiaApplication.
        preferences.initPreferences(IjiajiaApplication.appContext);
        // The current in-memory id is the default, so a missing key keeps whatever id is already
        // held.
        sessionId = preferences.getString(key, sessionId);
    }

    public void persistSession(String key) {
        preferences.initEditor(IjiajiaApplication.appContext);
        // Writes the in-memory id as it is, which may still be null if no session cookie was ever
        // parsed.
        preferences.putString(key, sessionId);
        // initEditor and commit run on each call, so every persist is its own write.
        preferences.commit();
    }


    public void saveUserId(String userInfo) {
        // Null, empty, or text without the literal "userinfo=" returns at once and leaves
        // preferences untouched.
        if (!TextUtils.isEmpty(userInfo)
                && userInfo.contains("userinfo=")) {
            try {
                preferences.initEditor(IjiajiaApplication.appContext);
                // The value is URL-decoded twice, so "%253D" becomes "%3D" and then "=".
                String decodedOnce = URLDecoder.decode(userInfo, "utf-8");
                String decoded = URLDecoder.decode(decodedOnce, "utf-8");
                // Example: " userinfo=user_id%3D42" decodes to " userinfo=user_id=42", loses
                // "userinfo=" here to give " user_id=42", and then valueAfterEquals yields "42",
                // stored as 42.
                String query = decoded.replace("userinfo=", "");
                String[] parts = query.split("&");
                for (String part :
                        parts) {
                    if (part.contains("user_id")) {
                        // Only the first "&" part containing user_id is stored. Commit still runs
                        // when none is found.
                        long userId = Long.parseLong(valueAfterEquals(part));
                        preferences.putLong("user_id", userId);
                        break;
                    }
                }
                preferences.commit();
            } catch (UnsupportedEncodingException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text between the first and second "=". For example, "user_id=42" gives "42", and
     * "user_id" with no "=" gives "".
     */
    private String valueAfterEquals(String s) {
        String[] parts = s.split("=");
        return parts.length > 1 ? parts[1] : "";
    }
}
