/*
 * Lays out three visible 100×40 px tags with 10 px margins in a 300 px wide FlowLayout, plus a
 * fourth tag set GONE, and checks where the layout wraps and how tall it measures.
 */
package com.example.bzc.myteacher.reader.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void placesTagsLeftToRightAndStartsANewRowWhenOneDoesNotFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity, null);
        // Added as SearchActivity adds its hot words: inflated into the layout, then given fixed
        // sizes here so that the rows are known.
        for (String word : new String[]{"西游记", "小王子", "草房子", "城南旧事"}) {
            TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_hotword, flow, false);
            tag.setText(word);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
            lp.width = 100;
            lp.height = 40;
            lp.setMargins(10, 10, 10, 10);
            flow.addView(tag);
        }
        // A GONE tag must take no space; if it did, it would add width or a row.
        flow.getChildAt(3).setVisibility(View.GONE);
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());

        // With margins each tag spans 120 px, so the second starts at 120 + 10 = 130; a third
        // would end at 360 > 300 and wraps to x = 10.
        assertEquals(130, flow.getChildAt(1).getLeft());
        assertEquals(10, flow.getChildAt(1).getTop());
        assertEquals(10, flow.getChildAt(2).getLeft());
        // The first row is 40 + 10 + 10 = 60 tall, so the second row's top is 60 + 10 = 70, and
        // two rows give a height of 120.
        assertEquals(70, flow.getChildAt(2).getTop());
        assertEquals(120, flow.getMeasuredHeight());
    }
}
