/*
 * Checks that the home page's function blocks open WebViewActivity with the right title and URL.
 * Six blocks that carry only a name are fed to the adapter, which is hosted by a SettingActivity.
 * open() taps one bound row and then builds WebViewActivity from the intent that the host recorded
 * as started. The farm URL must end in token-of-test, the token this test expects after
 * StandIn.logIn.
 */
package com.example.bzc.myteacher.reader;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.main.adapter.FuctionBlockAdapter;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Taps the home page's function block at the position; returns the page it opens, shown. */
    private static WebViewActivity open(SettingActivity host, FuctionBlockAdapter adapter, int position) {
        // The holder is created and bound by hand, so a tap works without a RecyclerView or a
        // layout pass.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each call to open sees only the
        // activity its own tap started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theFarmBlockOpensTheFarmWithTheTokenAndTheGuideBlockTheGuide() throws Exception {
        StandIn.logIn();
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<JSONObject> blocks = new ArrayList<>();
        // The array order fixes the positions: 农场 is index 3 and 指南 is index 5, which the two open
        // calls below rely on.
        for (String name : new String[]{"书目分类", "书店", "名师课程", "农场", "排行榜", "指南"}) {
            JSONObject block = new JSONObject();
            block.put("name", name);
            blocks.add(block);
        }
        FuctionBlockAdapter adapter = new FuctionBlockAdapter(host, blocks);

        WebViewActivity farm = open(host, adapter, 3);
        assertEquals("阅伴农场", ((TextView) farm.findViewById(R.id.title_tv)).getText().toString());
        // The token is appended straight onto the farm base URL, with no separator or parameter
        // name between them.
        assertEquals(Contance.FARMWE_BASE_URL + "token-of-test", shadowOf((WebView) farm.findViewById(R.id.web_view)).getLastLoadedUrl());

        WebViewActivity guide = open(host, adapter, 5);
        assertEquals("阅伴指南", ((TextView) guide.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(Contance.WEB_URL_GUIDE, shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back arrow must finish the page rather than start another screen.
        guide.findViewById(R.id.back_arrow).performClick();
        assertTrue(guide.isFinishing());
    }
}
