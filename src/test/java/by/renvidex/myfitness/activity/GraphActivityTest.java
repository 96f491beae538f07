/*
 * Tests the graph screen. For a time exercise, it checks the title, the vertical axis title, the
 * summed point value, and the labels for dates and for minutes:seconds. For the default weight
 * graph, it checks that sharing sends a JPEG through a chooser when storage write is granted. When
 * write is refused, sharing only shows an error and starts nothing.
 */
package by.renvidex.myfitness.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.LabelFormatter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void timeExerciseGraphShowsMinutesAndSeconds() {
        DBProvider db = new DBProvider(app);
        Exercise plank = new Exercise();
        plank.setName("Plank");
        // Type "T" marks a time exercise, whose values the vertical labels show as minutes and
        // seconds.
        plank.setType("T");
        plank.setApproach(2);
        int id = db.saveExercise(plank);
        Training training = new Training();
        training.setDate(DateUtil.fromDbFormat("20180305"));
        training.setComplete(true);
        ExTraining sets = new ExTraining();
        sets.setIdEx(id);
        // Ten set slots are filled but only the first two are used: 40 and 50 seconds with one
        // repeat each, then zeros.
        for (int i = 0; i < 10; i++) {
            sets.getValue().add(i < 2 ? 40f + 10 * i : 0f);
            sets.getRepeat().add(i < 2 ? 1 : 0);
        }
        training.getExercise().add(sets);
        db.saveNewTrainingFull(training);

        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, new Intent(app, GraphActivity.class)
                .putExtra("graphType", 2).putExtra("id", id)).setup().get();
        GraphView graph = activity.findViewById(R.id.graph);
        GridLabelRenderer labels = graph.getGridLabelRenderer();
        LabelFormatter format = labels.getLabelFormatter();
        assertEquals("Plank", activity.getTitle().toString());
        assertEquals(app.getString(R.string.total_time), labels.getVerticalAxisTitle());
        // The training's single point is the sum of its sets: 40 + 50 = 90 seconds.
        assertEquals(90, graph.getSeries().get(0).getHighestValueY(), 0);
        // X values are dates in milliseconds labelled as dd.MM, so 5 March reads "05.03".
        assertEquals("05.03", format.formatLabel(training.getDate().getTime(), true));
        // Y values are seconds written as minutes:seconds with two-digit seconds. 90 gives 1:30,
        // and 65 gives 1:05, not 1:5.
        assertEquals("1:30", format.formatLabel(90, false));
        assertEquals("1:05", format.formatLabel(65, false));
    }

    @Test
    public void sharesTheGraphOnlyWithPermission() {
        for (int day = 1; day <= 3; day++) {
            Weighing weighing = new Weighing();
            weighing.setDate(DateUtil.fromDbFormat("2018030" + day));
            weighing.setValue(80 - day);
            new DBProvider(app).saveWeighing(weighing);
        }
        // With no extras, the screen opens its default graph, here fed by the three weighings.
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class).setup().get();
        // Runs pending main-thread work so layout has happened and the graph has a real size
        // before it is exported.
        shadowOf(Looper.getMainLooper()).idle();
        View share = activity.findViewById(R.id.actionShare);
        assertTrue(activity.findViewById(R.id.graph).getWidth() > 0);

        shadowOf(app).grantPermissions(WRITE);
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream extra points to the file the export wrote, which must hold some bytes.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        shadowOf(app).denyPermissions(WRITE);
        share.performClick();
        // Starts queued before the permission answer are cleared, so the final null check covers
        // only what the denial leads to.
        shadowOf(activity).clearNextStartedActivities();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial is fed back with the request code the activity itself used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
