/*
 * Checks the Class tab of MainActivity: the list of joined classes, the empty state, and the
 * screens its buttons open. classes reuses MainActivityTest's helpers to serve the data, launch
 * MainActivity and switch to this tab. It keeps the activity in a field so opened can read the
 * next started intent from it. Answers passed to classes replace the data's replies for those
 * paths before anything starts.
 */
package com.example.bzc.myteacher.reader.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.classes.ClassDetailActivity;
import com.example.bzc.myteacher.reader.classes.PublicClassesActivity;
import com.example.bzc.myteacher.reader.classes.SearchClassActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiStandIn standIn;
    /**
     * Set by classes; opened and the tests read started intents from it.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Logs in, starts MainActivity and switches to the Class tab; returns the tab's view. */
    private View classes(String... pathsAndAnswers) throws Exception {
        // Reuses the shared setup, which also answers the update check with no update and grants
        // storage.
        standIn = MainActivityTest.standIn(data.newFolder(), pathsAndAnswers);
        activity = MainActivityTest.start();
        activity.findViewById(R.id.class_radio).performClick();
        // Clicking the radio switches tabs; settling lets the tab's requests be answered before
        // its view is read.
        StandIn.settle();
        return MainActivityTest.tab(activity, ClassFragment.class);
    }

    /**
     * Clicks the view and takes the intent it started. It settles before returning, so a request
     * made by the click completes before the next step. getNextStartedActivity removes the intent
     * it returns, so each call sees only the next launch.
     */
    private String opened(View view, int id) {
        view.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StandIn.settle();
        return next.getComponent().getClassName();
    }

    @Test
    public void listsTheJoinedClassesAndOpensPublicClassesAndSearch() throws Exception {
        View classes = classes();
        assertEquals(View.VISIBLE, classes.findViewById(R.id.class_recycle).getVisibility());
        assertEquals(View.GONE, classes.findViewById(R.id.no_class_layout).getVisibility());
        RecyclerView list = classes.findViewById(R.id.class_recycle);
        // The unchanged data holds two joined classes.
        assertEquals(2, list.getAdapter().getItemCount());
        // row measures and lays out the list first; without a layout the RecyclerView has no
        // holders to click.
        HomeFragmentTest.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first class in the data carries id 301, which is passed on as the classId extra.
        assertEquals(301, detail.getIntExtra("classId", 0));
        assertEquals(PublicClassesActivity.class.getName(), opened(classes, R.id.public_clsss_tv));
        assertEquals(SearchClassActivity.class.getName(), opened(classes, R.id.search_layout));
    }

    @Test
    public void withoutClassesShowsHowToJoinOne() throws Exception {
        // An empty data array swaps the list for the join instructions.
        View classes = classes("GET/v1/class.json", "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        assertEquals(View.VISIBLE, classes.findViewById(R.id.no_class_layout).getVisibility());
        assertEquals(View.GONE, classes.findViewById(R.id.class_recycle).getVisibility());
        // The join button opens WebViewActivity with a fixed title and the Contance.WEB_URL_CLASS
        // address.
        classes.findViewById(R.id.join_class_btn).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("如何加入班级", help.getStringExtra("title"));
        assertEquals(Contance.WEB_URL_CLASS, help.getStringExtra("url"));
    }
}
