/*
 * Drives SearchActivity against a stub server. Each test points the app at a freshly started stub,
 * types a keyword into the search box and fires the keyboard's search action through the search
 * helper. It then checks the result list, the activity a tapped result starts and the saved
 * keyword history. The first test runs the whole path: from the home screen's search view, through
 * history de-duplication, to clearing the history. The second test shows that a keyword of only
 * spaces changes nothing.
 */
package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.SearchHistory;
import com.teltedor.ijiajia.pullrefresh.PullToRefreshListView;
import com.teltedor.ijiajia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching premises by keyword from the home search box, with the SQLite history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // The server address is read from this system property, so it is set before any activity
        // is built; StubServer.start(0) supplies the base URL.
        System.setProperty("ijiajia.server", StubServer.start(0));
        // The city id is a static shared by the whole app, so it is set here and every test starts
        // from the same city, whatever earlier tests left.
        AppConfig.CityInfo.cityId = 3511;
    }

    /**
     * Fills the box, then fires IME_ACTION_SEARCH on it. This is the path a keyboard's search key
     * takes, so the activity's editor-action handling runs the search.
     */
    private static void search(SearchActivity search, String keyword) {
        search.searchEditText.setText(keyword);
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsThePremiseOpensItsListAndIsKeptOnceInHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_hometwo_search_view).performClick();
        // The click only asks for SearchActivity; Robolectric records the intent, and the test
        // builds the activity from it by hand so it gets the same extras.
        Intent request = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();

        search(search, "滨江");
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.base_pulltorefreshview)).getRefreshableView();
        // Results arrive asynchronously from the stub, so this waits until the list has an adapter
        // holding at least one row.
        CityPickTest.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_frame).getVisibility());
        shadowOf(results).performItemClick(0);
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(HotPremiseActivity.class.getName(), list.getComponent().getClassName());
        // The extra carries the full name of the tapped row, 滨江花园, not the typed keyword 滨江.
        assertEquals("滨江花园", list.getStringExtra("search"));

        // The short sleeps give each saved keyword a distinct time, so the order after
        // re-searching 滨江 is fixed and 滨江 is at index 0.
        Thread.sleep(5);
        search(search, "花园");
        Thread.sleep(5);
        search(search, "滨江"); // the same keyword again: its row's time is updated, no row is added
        search.searchEditText.setText(""); // an emptied box goes back to the history
        // Two rows remain, 滨江 and 花园: the repeated search did not add a third.
        CityPickTest.waitFor(() -> search.historyAdapter != null && search.historyAdapter.getCount() == 2);
        assertEquals("滨江", ((SearchHistory) search.historyAdapter.getItem(0)).getKeyword());
        assertEquals(View.VISIBLE, search.clearView.getVisibility());
        // Clearing empties the adapter at once, so no wait is needed before the count.
        search.clearView.performClick();
        assertEquals(0, search.historyAdapter.getCount());
    }

    @Test
    public void aBlankKeywordKeepsTheHistoryAndSavesNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Three spaces count as blank: the results frame stays hidden and the history list stays
        // shown.
        search(search, "   ");
        assertEquals(View.GONE, search.findViewById(R.id.search_frame).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_lv).getVisibility());
        CityPickTest.waitFor(() -> search.historyAdapter != null);
        // No row exists because the blank search saved nothing and Robolectric gives each test a
        // fresh application.
        assertEquals(0, search.historyAdapter.getCount());
    }
}
