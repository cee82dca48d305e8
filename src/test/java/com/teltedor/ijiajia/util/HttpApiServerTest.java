/*
 * Drives the app's HttpApi request builders through a real Volley queue against a local StubServer
 * and reads the answers with ResponseParser and JsonParser. setUp starts the server, puts its base
 * URL in the "ijiajia.server" system property and gives IjiajiaApplication a context before any
 * request is built. Every request goes through call, which hands it a success and an error
 * listener and pumps the main looper until one fires. Tests that need a session first run
 * signUpAndIn, which leaves the signed-in user id in AppPrefs.
 */
package com.teltedor.ijiajia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.teltedor.ijiajia.IjiajiaApplication;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.PriceQuote;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.stubserver.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own HttpApi requests and parsers against the stub server, one family per test. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiServerTest {
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        // start(0) returns the server's base URL, the same string SignUtilTest appends request
        // paths to.
        System.setProperty("ijiajia.server", StubServer.start(0));
        IjiajiaApplication.appContext = RuntimeEnvironment.getApplication();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    /** Runs one request and loops the main looper until its listener ran. */
    private static String call(BiConsumer<Response.Listener<String>, Response.ErrorListener> request) throws Exception {
        // The error listener stores "error " plus the error, so a failure also ends the wait and
        // then fails the assertion on the body. Volley delivers answers on the main looper, which
        // Robolectric runs only when idled, hence the loop; after 10 seconds without an answer the
        // method returns null.
        AtomicReference<String> body = new AtomicReference<>();
        request.accept(body::set, error -> body.set("error " + error));
        long deadline = System.currentTimeMillis() + 10_000;
        while (body.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return body.get();
    }

    private static String code(String response) {
        // Reduces an answer to its status code string; the successful calls in these tests answer
        // "10000".
        return ResponseParser.parseStatus(response).getCode();
    }

    /** Registers a new user with the SMS code, signs in and returns the user id parsed from the cookie. */
    private long signUpAndIn(String mobile) throws Exception {
        // Asks the stub to send an SMS code, then reads that code straight from the server with
        // StubServer.smsCode.
        assertEquals("10000", code(call((ok, err) -> queue.add(HttpApi.createVerifyCodeRequest(mobile, ok, err)))));
        String smsCode = StubServer.smsCode(mobile);
        // The wrong code can never equal the real one: if the stub chose "000000", "111111" is
        // sent instead. Sign-up with it must give "10004" and still let the real sign-up that
        // follows succeed.
        String wrong = smsCode.equals("000000") ? "111111" : "000000";
        assertEquals("10004", code(call((ok, err) -> queue.add(HttpApi.createSignUpRequest(mobile, "secret1", 0, wrong, ok, err)))));
        assertEquals("10000", code(call((ok, err) -> queue.add(HttpApi.createSignUpRequest(mobile, "secret1", 0, smsCode, ok, err)))));
        assertEquals("10000", code(call((ok, err) -> queue.add(HttpApi.createSignInRequest(mobile, "secret1", ok, err)))));
        // The preferences are initialised before reading; -1 comes back when no user id was
        // stored, which the first test's userId > 0 check rejects.
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.initPreferences(RuntimeEnvironment.getApplication());
        return prefs.getLong("user_id", -1);
    }

    private static String newMobile() {
        // "139" plus eight zero-padded random digits gives eleven digits, e.g. 42 becomes
        // "13900000042", so each sign-up uses a number unlikely to be registered already.
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    @Test
    public void signUpWithTheSmsCodeThenSignInGivesTheUserFromTheCookie() throws Exception {
        String mobile = newMobile();
        long userId = signUpAndIn(mobile);
        assertTrue(userId > 0);
        String detail = call((ok, err) -> queue.add(HttpApi.createUserDetailRequest(userId, ok, err)));
        // The stub names a new user "用户" followed by the mobile's last four digits; for
        // "13900000042" that is "用户0042".
        assertEquals("用户" + mobile.substring(7), ResponseParser.parseUserInfo(detail).getData().getNickName());
    }

    @Test
    public void favouriteNeedsALoginAndASecondAddGivesAlreadyCollected() throws Exception {
        // Signing out first makes the next favourite request run without a session, which must
        // give "62001".
        call((ok, err) -> queue.add(HttpApi.createSignOutRequest(ok, err)));
        assertEquals("62001", code(call((ok, err) -> HttpApi.addLayoutFavorite("11", ok, err))));

        long userId = signUpAndIn(newMobile());
        // The second add of premise 3 gives "10006"; the user is new, so the favourites list then
        // starts with premise 3.
        assertEquals("10000", code(call((ok, err) -> HttpApi.addCommunityFavorite("3", ok, err))));
        assertEquals("10006", code(call((ok, err) -> HttpApi.addCommunityFavorite("3", ok, err))));
        String list = call((ok, err) -> queue.add(HttpApi.createCollectHousesRequest(userId, 0, 10, ok, err)));
        assertEquals(3, ResponseParser.parseHouses(list).getData().get(0).getId());
    }

    @Test
    public void premiseListFiltersByAreaAndHouseTypeAndPages() throws Exception {
        // The seventh argument works as a start offset: 0 returns both matches, 1 skips the first
        // and returns only the second, which the id comparison checks.
        String pudong = call((ok, err) -> HttpApi.requestHouseSearch(0, "3511", "101", "", "", "", 0, "", ok, err));
        List<RoomLayout> all = JsonParser.parseEstates(new JSONObject(pudong).getJSONArray("data"));
        assertEquals(2, all.size());
        String second = call((ok, err) -> HttpApi.requestHouseSearch(0, "3511", "101", "", "", "", 1, "", ok, err));
        List<RoomLayout> page = JsonParser.parseEstates(new JSONObject(second).getJSONArray("data"));
        assertEquals(1, page.size());
        assertEquals(all.get(1).getId(), page.get(0).getId());
        // 复式 (7) is only in 张江科创公寓
        String duplex = call((ok, err) -> HttpApi.requestHouseSearch(0, "3511", "", "", "7", "", 0, "", ok, err));
        assertEquals("4", JsonParser.parseEstates(new JSONObject(duplex).getJSONArray("data")).get(0).getId());
    }

    @Test
    public void reservationIsCreatedListedAndDeleted() throws Exception {
        long userId = signUpAndIn(newMobile());
        // Reservation type 3 must come back unchanged in the list; deleting by the id the list
        // reports leaves the user with none.
        assertEquals("10000", code(call((ok, err) -> HttpApi.addReservation("1", 3, userId, "王先生", "3511", "13900001111", ok, err))));
        List<Reservation> list = ResponseParser.parseReservations(call((ok, err) -> queue.add(HttpApi.createReservationListRequest(userId, 0, 10, ok, err)))).getData();
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getType());
        assertEquals("10000", code(call((ok, err) -> queue.add(HttpApi.createReservationDeleteRequest(list.get(0).getId(), ok, err)))));
        assertEquals(0, ResponseParser.parseReservations(call((ok, err) -> queue.add(HttpApi.createReservationListRequest(userId, 0, 10, ok, err)))).getData().size());
    }

    @Test
    public void commentAddedWithFiveScoresIsListedWithTheAverages() throws Exception {
        long userId = signUpAndIn(newMobile());
        String added = call((ok, err) -> HttpApi.addComment("7", String.valueOf(userId), "交通 方便", "5", "4", "3", "2", "1", ok, err));
        // The new comment's floor equals the number of comments on premise 7 while the page of 20
        // holds them all, and it is listed first. Scores 5, 4, 3, 2 and 1 average to 15 / 5 = 3.0,
        // per comment and as total_remark.
        int floor = new JSONObject(added).getJSONObject("data").getInt("floor");
        JSONObject data = new JSONObject(call((ok, err) -> HttpApi.requestCommentList("7", 0, 20, ok, err))).getJSONObject("data");
        JSONArray comments = data.getJSONArray("comments");
        List<Comment> parsed = JsonParser.parseComments(comments);
        assertEquals("交通 方便", parsed.get(0).getContent());
        assertEquals(floor, comments.length());
        assertEquals("3.0", data.getString("total_remark"));
        assertEquals(3.0, comments.getJSONObject(0).getDouble("average_score"), 0.01);
    }

    @Test
    public void nearbySearchKeepsThePremisesAroundThePointNearestFirst() throws Exception {
        // Searches around 31.23, 121.50 with -1 and empty strings in the other filter slots; four
        // premises come back, premise 1 first with its two layouts nested.
        String near = call((ok, err) -> queue.add(HttpApi.createNearbyHousesRequest(31.23, 121.50, -1, -1, -1, "", "", 0, 10, ok, err)));
        List<House> houses = ResponseParser.parseHousesWithLayouts(near).getData();
        assertEquals(4, houses.size());
        assertEquals(1, houses.get(0).getId());
        assertEquals(2, houses.get(0).getHouseTypes().size());
    }

    @Test
    public void quoteIsTheCityUnitPriceTimesTheAreaAndCountsAsAnApplicant() throws Exception {
        // Each quote counts one applicant, so two quotes raise the count by exactly 2. The totals
        // give unit prices of 130000 / 100 = 1300 for city 3511 and 100000 / 80 = 1250 for city
        // 1211, within 1.
        int before = JsonParser.parseCount(call((ok, err) -> queue.add(HttpApi.createApplyCountRequest(ok, err)))).getData();
        PriceQuote shanghai = JsonParser.parsePriceDetails(call((ok, err) -> queue.add(HttpApi.createQuoteRequest(3511, 100, "13900001111", ok, err)))).getData();
        PriceQuote beijing = JsonParser.parsePriceDetails(call((ok, err) -> queue.add(HttpApi.createQuoteRequest(1211, 80, "13900001111", ok, err)))).getData();
        assertEquals(130000, shanghai.getTotalPrice(), 1);
        assertEquals(100000, beijing.getTotalPrice(), 1);
        assertEquals(6, shanghai.getDetails().size());
        assertEquals(before + 2, (int) JsonParser.parseCount(call((ok, err) -> queue.add(HttpApi.createApplyCountRequest(ok, err)))).getData());
    }

    @Test
    public void avatarUploadedAsMultipartIsServedBackAtTheAnsweredUrl() throws Exception {
        signUpAndIn(newMobile());
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, '-', '-', 7});
        // The URL the upload answers is fetched directly and must return the file's bytes
        // unchanged.
        String url = ResponseParser.parseAvatarUrl(call((ok, err) -> queue.add(HttpApi.createAvatarUploadRequest(image.getPath(), ok, err)))).getData();
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), served.readAllBytes());
        }
    }
}
