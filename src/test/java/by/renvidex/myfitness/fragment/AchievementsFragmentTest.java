/*
 * Seeds the database with one weight exercise and two days of weighings, completed trainings and
 * values for the first stored measurement. It also adds eleven photo rows and one real JPEG file,
 * then opens MainActivity on its fourth tab. The test checks the weight graph, a single exercise
 * graph and two last-result rows with their formatted text. It also checks a ten-page photo pager
 * that can load its newest image, and that sharing the weight graph starts a chooser for a JPEG.
 */
package by.renvidex.myfitness.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.MainActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Measurements;
import by.renvidex.myfitness.model.MeasurementsValue;
import by.renvidex.myfitness.model.Photo;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;
import by.renvidex.myfitness.util.FileUtil;
import by.renvidex.myfitness.view.ExportableGraphView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementsFragmentTest {

    @Test
    public void showsGraphsLastResultsAndTheLastPhotos() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DBProvider db = new DBProvider(app);
        Exercise bench = new Exercise();
        bench.setName("Bench press");
        bench.setType("W");
        bench.setApproach(2);
        // Both flags are on, so this exercise appears among the graphs and among the last results.
        bench.setShowGraph(true);
        bench.setShowLastResult(true);
        int idEx = db.saveExercise(bench);
        // The first stored measurement is marked to show its last result, which makes it the
        // second last-result row.
        Measurements waist = db.getAllMeasurements().get(0);
        waist.setShowLastResult(true);
        db.saveMeasurements(waist);
        // Day 1 and day 2 give dates 20180301 and 20180302 and weights 79 and 78.
        for (int day = 1; day <= 2; day++) {
            Weighing weighing = new Weighing();
            weighing.setDate(DateUtil.fromDbFormat("2018030" + day));
            weighing.setValue(80 - day);
            db.saveWeighing(weighing);
            Training training = new Training();
            training.setDate(weighing.getDate());
            training.setComplete(true);
            ExTraining sets = new ExTraining();
            sets.setIdEx(idEx);
            for (int i = 0; i < 10; i++) {
                // Only the first two of ten approach slots are filled: the value is 10 + 20 * day
                // + 5 * i, so day 2 gives 50 and 55, and the repeats 10 - 2 * i give 10 and 8. The
                // last result "10x50kg/8x55kg" is day 2's, with the zero slots left out.
                sets.getValue().add(i < 2 ? 10f + 20 * day + 5 * i : 0f);
                sets.getRepeat().add(i < 2 ? 10 - 2 * i : 0);
            }
            training.getExercise().add(sets);
            db.saveNewTrainingFull(training);
            MeasurementsValue value = new MeasurementsValue();
            value.setIdMeasurement(waist.getId());
            value.setDate(weighing.getDate());
            // 83 - 1.25 * day gives 81.75 on day 1 and 80.5 on day 2, and the last result shows
            // "80.5cm".
            value.setValue(83 - 1.25f * day);
            db.saveMeasurementsValue(value);
        }

        // Days 10 to 20 give eleven photo rows, 20180310 to 20180320, with files "10.jpg" to
        // "20.jpg".
        for (int day = 10; day < 21; day++) {
            Photo photo = new Photo();
            photo.setDate(DateUtil.fromDbFormat("201803" + day));
            photo.setFile(day + ".jpg");
            db.savePhoto(photo);
        }
        // Only 20.jpg, the newest photo, gets a real file: a 4x4 bitmap written as JPEG.
        FileUtil.getPhotoPath().mkdirs();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(new File(FileUtil.getPhotoPath(), "20.jpg")));
        // The permission is granted before MainActivity is built, so the activity starts with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        // Running the main looper's pending work lets the selected tab finish building its views
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.weightGraphContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.weightEmpty).getVisibility());
        ViewGroup graphs = activity.findViewById(R.id.exerciseContainer);
        // Exactly one graph appears, for the one exercise created here with showGraph set.
        assertEquals(1, graphs.getChildCount());
        assertTrue(((ViewGroup) graphs.getChildAt(0)).getChildAt(0) instanceof ExportableGraphView);
        ViewGroup results = activity.findViewById(R.id.lastResultContainer);
        assertEquals(2, results.getChildCount());
        assertEquals("Bench press", text(results, 0, R.id.resultNameText));
        assertEquals("10x50kg/8x55kg", text(results, 0, R.id.resultValueText));
        assertEquals(waist.getName(), text(results, 1, R.id.resultNameText));
        assertEquals("80.5cm", text(results, 1, R.id.resultValueText));

        ViewGroup album = activity.findViewById(R.id.achievementsFragment);
        // The photo pager is the last child of the fragment's root view.
        ViewPager photos = (ViewPager) album.getChildAt(album.getChildCount() - 1);
        // Eleven photos were saved and the pager holds ten.
        assertEquals(10, photos.getAdapter().getCount());
        // Page 9 is the newest photo, the only one with a file on disk, so its image must load.
        View newest = (View) photos.getAdapter().instantiateItem(photos, 9);
        assertNotNull(((ImageView) newest.findViewById(R.id.photo)).getDrawable());

        // Sharing the weight graph starts a chooser that wraps an image/jpeg intent.
        activity.findViewById(R.id.shareWeight).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    private static String text(ViewGroup list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }
}
