package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocationDialogTest {

    private ApiStandIn standIn;
    private LocationDialog dialog;
    /**
     * A one-element array lets the listener lambda store its result in a final field.
     */
    private final String[] chosen = new String[1];

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        // Built as ModifyPersonalInfoActivity builds it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new LocationDialog.Builder(activity).setTitle("选择学校")
                .setListener(school -> chosen[0] = school).build();
        dialog.showDiloag();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void theLetterBarJumpsToTheFirstProvinceOfItsLetter() {
        RecyclerView list = dialog.findViewById(R.id.location_recyclerview);
        layOut(400);
        assertEquals("安徽省", rowText(list, 0));
        View bar = dialog.findViewById(R.id.bar_list);
        // "S" is the 19th of the bar's 27 letters.
        float y = bar.getHeight() * 18.5f / 27;
        // x is the bar's last pixel column, which keeps the touch inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        // A new layout applies the scroll the bar caused before the first visible row is read.
        layOut(400);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("山东省", rowText(list, first));
    }

    @Test
    public void choosesASchoolFiltersByNameAndGoesBackToTheAreas() {
        // Each tap fetches the next level, so settle waits for that answer before the next row is
        // looked up.
        for (String row : new String[]{"北京市", "市辖区", "东城区"}) {
            Taps.row(dialog, row);
            StandIn.settle();
        }
        // The school request carries the chosen area's id.
        assertEquals("id=110101", standIn.last("GET", "v1/school/aggregation").query);
        assertEquals("共计3所学校", ((TextView) dialog.findViewById(R.id.school_content)).getText().toString());
        ((EditText) dialog.findViewById(R.id.search_edit)).setText("实验");
        RecyclerView list = dialog.findViewById(R.id.location_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        // The area label takes the choice back to the areas of the chosen city.
        dialog.findViewById(R.id.location_area).performClick();
        StandIn.settle();
        assertEquals("id=1101", standIn.last("GET", "v1/area/aggregation").query);
        assertEquals("请选择", ((TextView) dialog.findViewById(R.id.location_area)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.search_layout).getVisibility());
        for (String row : new String[]{"西城区", "实验小学"}) {
            Taps.row(dialog, row);
            StandIn.settle();
        }
        // The result holds the ids from the second path through the steps, with the area that was
        // chosen after going back.
        JSONObject school = JSON.parseObject(chosen[0]);
        assertEquals(11, (int) school.getInteger("provinceId"));
        assertEquals(1101, (int) school.getInteger("cityId"));
        assertEquals(110102, (int) school.getInteger("areaId"));
        assertEquals(501, (int) school.getInteger("schoolId"));
        assertEquals("实验小学", school.getString("schoolName"));
    }

    private void layOut(int height) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.az_item_name_tv)).getText().toString();
    }
}
