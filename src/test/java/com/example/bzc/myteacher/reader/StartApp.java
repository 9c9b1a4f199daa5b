package com.example.bzc.myteacher.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apistandin.ApiStandIn;

/**
 * The start command (not a test; surefire's usual names leave it out): runs the app as a person
 * starts it, under Robolectric, against the API stand-in and its data in stubs/api-data. It
 * resolves the LAUNCHER activity from the manifest, launches it, and leaves what shows under
 * target/: start-screen.png (the screen with any dialog on top) and start-screen.txt (the texts
 * shown, the screen's first, then each dialog's).
 *
 *     mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before anything else, so the stop in the finally block covers every later step,
        // including a launch that fails.
        ApiStandIn standIn = StandIn.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // setPackage limits the query to this app's own activities, so a launcher activity
            // from another package can never be picked.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // An empty result means the manifest has no activity with both MAIN and LAUNCHER;
            // failing here gives a clearer message than an index error on get(0).
            if (launchers.isEmpty()) {
                throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            }
            // When several activities qualify, only the first one the package manager returns is
            // started.
            ActivityInfo info = launchers.get(0).activityInfo;
            // Copies the MAIN/LAUNCHER intent and names the class explicitly; NEW_TASK matches a
            // start from outside any existing task, as a launcher does it.
            Intent launch = new Intent(main).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The class is loaded by the name read from the manifest, so an entry that is not an
            // Activity subclass fails here with a ClassCastException; setup() takes the activity
            // through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
            StandIn.settle();

            File dir = new File("target");
            // The result of mkdirs is not checked; it is false when target already exists.
            dir.mkdirs();
            View screen = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; the configured w360dp-h640dp at xhdpi, a factor
            // of 2, gives 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // Each window's texts open with a '# ' header naming its activity or dialog class, so
            // the file can be split back by window.
            StringBuilder texts = new StringBuilder("# " + info.name + "\n");
            collectTexts(screen, texts);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The shown-dialogs list can still hold dialogs that have since closed; those are
                // neither drawn nor listed.
                if (!dialog.isShowing()) {
                    continue;
                }
                View window = dialog.getWindow().getDecorView();
                // Lays the dialog out again at its width, so its height fits all of its text.
                window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                // Laid out at the origin so that the draw below places the dialog purely by
                // translating the canvas.
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                // Dims everything drawn so far, earlier dialogs included, with black at alpha
                // 0x99, so each later dialog sits over a darker backdrop.
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                // save and restore confine the translation to this dialog, so the next dialog is
                // centred from the screen's origin again.
                canvas.save();
                // Centres the dialog on the screen; for example, a 600 by 400 window on a 720 by
                // 1280 screen is drawn at x 60, y 440.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                texts.append("# dialog ").append(dialog.getClass().getName()).append('\n');
                collectTexts(window, texts);
            }
            try (OutputStream out = new FileOutputStream(new File(dir, "start-screen.png"))) {
                // PNG is lossless, so the quality value of 100 has no effect; try-with-resources
                // closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Naming UTF-8 keeps non-ASCII texts the same whatever the platform's default charset
            // is.
            try (PrintWriter out = new PrintWriter(new File(dir, "start-screen.txt"), StandardCharsets.UTF_8.name())) {
                out.print(texts);
            }
            System.out.println("Started " + info.name + "; see target/start-screen.png and target/start-screen.txt");
        } finally {
            StandIn.stop(standIn);
        }
    }

    /** The texts (and the hints of empty fields) of the shown TextViews, in layout order. */
    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, because its children are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Non-empty text is written as it stands; an empty EditText writes its hint in
            // brackets, so a blank field hinted "name" gives "[name]"; an empty plain TextView
            // adds nothing.
            if (textView.getText().length() > 0) {
                texts.append(textView.getText()).append('\n');
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the output follows the view tree depth
            // first.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
