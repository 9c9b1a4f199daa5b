/*
 * Walks through the search flow. SearchActivity shows hot words and saved history, refuses empty
 * input, and trims the keyword before handing it to SearchResultActivity, which queries /v1/book.
 * Saved keywords give suggestions as the user types, and an empty result leads to
 * BookRecommendActivity. Keywords and history are kept through SharePreferenceUtil, so a later
 * SearchActivity sees what an earlier search stored. The last test swaps the logged-in ApiStandIn
 * for a StandInCopy and rewrites one of its answers partway through.
 */
package com.example.bzc.myteacher.reader.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.book.BookRecommendActivity;
import com.example.bzc.myteacher.reader.testsupport.Rows;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.view.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced in the no-result test; tearDown stops whichever one is current.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void searchesABookFromHotWordsTypedTextAndHistory() throws Exception {
        // Started as HomeFragment starts it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StandIn.settle();
        // The first hot word comes from the server answer that settle waited for.
        FlowLayout hotWords = search.findViewById(R.id.hotword_layout);
        assertEquals("夏洛的网", ((TextView) hotWords.getChildAt(0)).getText().toString());

        // A search with nothing typed is refused.
        search.findViewById(R.id.search_tv).performClick();
        // The toast, together with the missing Intent, shows that the click stops before any
        // navigation.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Settling separates this click from the next one on the same button.
        StandIn.settle();

        ((EditText) search.findViewById(R.id.search_eidt)).setText(" 小王子 ");
        // The typed text has spaces on both sides, but the keyword extra arrives trimmed.
        search.findViewById(R.id.search_tv).performClick();
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals("小王子", toResult.getStringExtra("keyword"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, toResult).setup().get();
        StandIn.settle();
        // The query is URL-encoded on the wire, so it is decoded before comparing. The four rows
        // come from the ApiStandIn's book answer.
        assertEquals("keywords=小王子", URLDecoder.decode(standIn.last("GET", "/v1/book").query, "UTF-8"));
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.search_result_recycle)).getAdapter().getItemCount());

        // The word is kept as history and shown when the search screen comes back.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The trimmed word heads the history in a freshly built SearchActivity, and it shows
        // straight after setup without any settle.
        FlowLayout history = again.findViewById(R.id.historyword_layout);
        assertEquals("小王子", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void suggestsSavedKeywordsWithTheirKindAndClearsHistory() {
        // Each saved keyword has kw text and a dt kind; the entry with dt 2 is the one shown as a
        // video course below.
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "key_words",
                "{\"keywords\":{\"data\":[{\"kw\":\"夏洛的网\",\"dt\":1},{\"kw\":\"夏洛的网精读课\",\"dt\":2},{\"kw\":\"小王子\",\"dt\":1}]}}");
        // History is stored as a JSON array of strings, here holding one word.
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "history_search_word", "[\"草房子\"]");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StandIn.settle();

        ((EditText) search.findViewById(R.id.search_eidt)).setText("夏洛");
        // Typing hides the recommend area and filters the saved keywords. Two entries include the
        // typed text and the third does not, so two suggestions remain.
        assertEquals(View.GONE, search.findViewById(R.id.recommend_layout).getVisibility());
        RecyclerView suggestions = search.findViewById(R.id.search_recycle);
        assertEquals(2, suggestions.getAdapter().getItemCount());
        View course = Rows.row(suggestions, 1);
        assertEquals("视频课", ((TextView) course.findViewById(R.id.type_tv)).getText().toString());
        // A suggestion passes both its text and its dt to the result screen, as keyword and
        // dataType.
        course.performClick();
        Intent toResult = shadowOf(search).getNextStartedActivity();
        assertEquals("夏洛的网精读课", toResult.getStringExtra("keyword"));
        assertEquals(2, toResult.getIntExtra("dataType", 0));

        ((EditText) search.findViewById(R.id.search_eidt)).setText("");
        // Clearing the field brings the recommend area back.
        assertEquals(View.VISIBLE, search.findViewById(R.id.recommend_layout).getVisibility());
        search.findViewById(R.id.clean_tv).performClick();
        // Clearing history empties the layout and sets the stored value to an empty string, not an
        // empty JSON array.
        assertEquals(0, ((FlowLayout) search.findViewById(R.id.historyword_layout)).getChildCount());
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "history_search_word"));
    }

    @Test
    public void noResultLeadsToRecommendingTheMissingBook() throws Exception {
        StandIn.stop(standIn);
        // No book matches, and the recommendation endpoint first refuses with code -1 and a
        // message.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/book.json", "{\"code\":0,\"message\":\"成功\",\"data\":{\"total\":0}}",
                "POST/v1/book/needed.json", "{\"code\":-1,\"message\":\"今天已经推荐过这本书了\"}");
        // Built directly with only a keyword extra and no dataType.
        Intent intent = new Intent(SoftApplication.getInstance(), SearchResultActivity.class).putExtra("keyword", "窗边的小豆豆");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        StandIn.settle();
        assertEquals(View.VISIBLE, result.findViewById(R.id.no_result_layout).getVisibility());
        result.findViewById(R.id.recommend_btn).performClick();
        // Recommending opens BookRecommendActivity and closes the empty result screen.
        Intent toRecommend = shadowOf(result).getNextStartedActivity();
        assertEquals(BookRecommendActivity.class.getName(), toRecommend.getComponent().getClassName());
        assertTrue(result.isFinishing());

        BookRecommendActivity recommend = Robolectric.buildActivity(BookRecommendActivity.class, toRecommend).setup().get();
        recommend.findViewById(R.id.submit_tv).performClick();
        // An empty book name is refused on the device, and no request reaches the server.
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertNull(standIn.last("POST", "/v1/book/needed"));

        ((EditText) recommend.findViewById(R.id.book_name_edit)).setText("窗边的小豆豆");
        ((EditText) recommend.findViewById(R.id.author_edit)).setText("黑柳彻子");
        recommend.findViewById(R.id.submit_tv).performClick();
        StandIn.settle();
        // A refusal shows the server's message and keeps the form open for another try.
        assertEquals("今天已经推荐过这本书了", ShadowToast.getTextOfLatestToast());
        assertFalse(recommend.isFinishing());

        // Rewriting the answer file while the server is still running changes what the next submit
        // receives.
        StandInCopy.put(folder.getRoot(), "POST/v1/book/needed.json", "{\"code\":0,\"message\":\"成功\",\"data\":null}");
        recommend.findViewById(R.id.submit_tv).performClick();
        StandIn.settle();
        // The request body carries the typed book name as a JSON field.
        assertTrue(standIn.last("POST", "/v1/book/needed").body.contains("\"bookName\":\"窗边的小豆豆\""));
        assertEquals("推荐成功，感谢你的推荐", ShadowToast.getTextOfLatestToast());
        assertTrue(recommend.isFinishing());
    }
}
