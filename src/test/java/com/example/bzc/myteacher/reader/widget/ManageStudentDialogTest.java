/*
 * Shows the student dialog inside a Robolectric activity, lays its window out at 480 by 800, and
 * drives drag gestures on the refresh view. Every listener callback is appended to one shared
 * list, and the test checks its whole ordered contents. The window must be shown, filled and laid
 * out before any drag, or the gestures would hit views with no size.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.StudentVo;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ManageStudentDialogTest {

    /**
     * Holds callbacks in arrival order; the assertions compare the full list, so order and
     * duplicates both count.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pullRefreshesFromPageOneAndDraggingUpAtTheEndLoadsTheNextPage() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ManageStudentDialog dialog = new ManageStudentDialog(activity);
        dialog.setListener(new ManageStudentDialog.OnRefreshOrLoadMoreListener() {
            @Override
            public void refresh() {
                calls.add("refresh");
            }

            @Override
            public void loadMore(int pageNum) {
                calls.add("page " + pageNum);
            }
        });
        dialog.showDialog();
        StandIn.settle();
        dialog.setStudents(Collections.singletonList(student("李小明")));
        View root = dialog.getWindow().getDecorView();
        // Measuring and laying out by hand gives the views real bounds, so drag coordinates land
        // inside them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View refresh = dialog.findViewById(R.id.refreshLayout);
        RecyclerView list = dialog.findViewById(R.id.refreshLayout_recyclerView);

        // Dragging down from y 20 to 600 is a pull; the test requires it to empty the shown list
        // at once.
        Taps.drag(refresh, 20, 600);
        assertEquals(Collections.singletonList("refresh"), calls);
        assertEquals(0, list.getAdapter().getItemCount());
        StandIn.advance(Duration.ofSeconds(2));

        dialog.setStudents(Collections.singletonList(student("王小红")));
        // Dragging up from y 300 to 100 at the end of the one-item list asks for page 2.
        Taps.drag(refresh, 300, 100);
        Taps.drag(refresh, 300, 100);
        StandIn.advance(Duration.ofSeconds(2));
        // After the earlier load has had time to settle, this drag yields page 3.
        Taps.drag(refresh, 300, 100);
        // With load-more off, the last drag adds nothing, so the list ends at page 3.
        dialog.setEnableLoadMore(false);
        StandIn.advance(Duration.ofSeconds(2));
        Taps.drag(refresh, 300, 100);
        // The second drag came while page 2 was still loading.
        assertEquals(Arrays.asList("refresh", "page 2", "page 3"), calls);
    }

    /**
     * Sets only the name, which is enough to make one list row.
     */
    private static StudentVo student(String name) {
        StudentVo vo = new StudentVo();
        vo.setName(name);
        return vo;
    }
}
