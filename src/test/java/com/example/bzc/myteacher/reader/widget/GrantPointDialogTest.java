package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.StudentVo;
import com.example.bzc.myteacher.reader.testsupport.Rows;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrantPointDialogTest {

    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void grantsTheSameAmountToEachStudentWithinTheCap() throws Exception {
        standIn = StandIn.startLoggedIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrantPointDialog dialog = new GrantPointDialog(activity);
        dialog.setStudents(Arrays.asList(student(101, "李小明"), student(102, "王小红")));
        dialog.showDialog();
        EditText amount = dialog.findViewById(R.id.single_edit);
        TextView left = dialog.findViewById(R.id.left_num_tv);

        // The later label shows 40 given and 20 left, so 60 is available; 40 each for two students
        // is 80, which exceeds it.
        amount.setText("40");
        assertEquals("阅芽数量不足", left.getText().toString());
        dialog.findViewById(R.id.grant_btn).performClick();
        assertEquals("可发放阅芽不足", ShadowToast.getTextOfLatestToast());
        // No POST was recorded, so the refusal happens inside the dialog.
        assertNull(standIn.last("POST", "v1/class/grant/point"));

        amount.setText("20");
        assertEquals("总计 40 片，剩余 20 片", left.getText().toString());
        dialog.findViewById(R.id.grant_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        JSONArray sent = JSON.parseArray(standIn.last("POST", "v1/class/grant/point").body);
        assertEquals(2, sent.size());
        assertEquals(20, (int) sent.getJSONObject(0).getInteger("point"));

        // With the server gone the failure is told on the UI thread.
        standIn.stop();
        dialog.findViewById(R.id.grant_btn).performClick();
        waitFor(() -> "发放阅芽操作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCorrectedAmountCountsOnceTowardsTheCap() throws Exception {
        standIn = StandIn.startLoggedIn();
        GrantPointDialog dialog = new GrantPointDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setStudents(Arrays.asList(student(101, "李小明"), student(102, "王小红")));
        dialog.showDialog();
        dialog.findViewById(R.id.custom_grant_tv).performClick();
        RecyclerView list = dialog.findViewById(R.id.recycle);
        EditText first = Rows.row(list, 0).findViewById(R.id.point_edit);
        EditText second = Rows.row(list, 1).findViewById(R.id.point_edit);
        // Typing 10 then 30 must replace the first row's share: 30 + 30 = 60 fits the cap, while
        // counting 10 + 30 + 30 = 70 would not.
        first.setText("10");
        first.setText("30");
        second.setText("30");
        dialog.findViewById(R.id.grant_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        JSONArray sent = JSON.parseArray(standIn.last("POST", "v1/class/grant/point").body);
        assertEquals(60, sent.getJSONObject(0).getIntValue("point") + sent.getJSONObject(1).getIntValue("point"));
    }

    private static StudentVo student(long id, String name) {
        StudentVo vo = new StudentVo();
        vo.setStudentId(id);
        vo.setName(name);
        return vo;
    }

    /** OkHttp answers on its own thread: runs the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each sleep, so a condition that already holds costs no
        // wait; after 250 rounds the assert below reports the timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
