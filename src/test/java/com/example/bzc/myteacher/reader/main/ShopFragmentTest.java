/*
 * Checks that ShopFragment loads its store page with the saved login token, hosting it in a bare
 * FragmentActivity because no screen attaches it.
 */
package com.example.bzc.myteacher.reader.main;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void opensTheStoreWithTheSavedToken() throws Exception {
        StandIn.logIn();
        // No screen attaches ShopFragment; it is hosted here the way MainActivity hosts its tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not null
        // and the WebView has already been given its URL.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        WebView web = shop.getView().findViewById(R.id.shop_webview);
        // The expected URL ends in the token that StandIn.logIn saved, so the fragment must read
        // the token at load time.
        assertEquals("https://store.example?type=2&token=token-of-test", shadowOf(web).getLastLoadedUrl());
    }
}
