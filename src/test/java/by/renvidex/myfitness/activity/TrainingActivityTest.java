/*
 * Tests the training screen for one fixed day, the exercise picker that feeds it, and the database
 * rows behind both. Each test stores exercises through DBProvider, opens the screen with the day
 * in the "date" extra, acts on its views and then checks what was written. Exercise rows are found
 * by their index in exerciseContainer, in the order the picker returned their ids. Input fields
 * inside a row are looked up through UR by name, such as "weight1" or "timeMin1".
 */
package by.renvidex.myfitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.UR;
import by.renvidex.myfitness.constants.ExerciseType;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    /**
     * The day is parsed from its text form; open() converts it back, so the intent always carries
     * "20240115".
     */
    private static final Date DAY = DateUtil.fromDbFormat("20240115");

    /**
     * JUnit builds a new instance for each test method, so each test gets its own provider.
     */
    private final DBProvider db = new DBProvider(RuntimeEnvironment.getApplication());

    @Test
    public void plansFillsAndCompletesATraining() {
        // Bench gets two approaches and Plank one, which decides how many approach containers each
        // row shows.
        int w = exercise("Bench", ExerciseType.TYPE_WEIGHT, 2);
        int t = exercise("Plank", ExerciseType.TYPE_TIME, 1);
        TrainingActivity a = open();
        // With no exercise added yet the save button is hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.saveBtn).getVisibility());
        a.findViewById(R.id.chooseExerciseBtn).performClick();
        // chooseExerciseBtn starts the picker; its reply is faked with receiveResult and an "ids"
        // list ordered w, t, so row 0 is Bench and row 1 is Plank.
        Intent chosen = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectExerciseActivity.class.getName(), chosen.getComponent().getClassName());
        shadowOf(a).receiveResult(chosen, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(w, t))));

        View wItem = item(a, 0);
        View tItem = item(a, 1);
        assertEquals("Bench", ((TextView) wItem.findViewById(R.id.name)).getText().toString());
        // apprContainer2 is shown only for the exercise with two approaches and is gone for the
        // one with a single approach.
        assertEquals(View.VISIBLE, wItem.findViewById(UR.id.getApprContainer("apprContainer2")).getVisibility());
        assertEquals(View.GONE, tItem.findViewById(UR.id.getApprContainer("apprContainer2")).getVisibility());
        set(wItem, UR.id.getWeight("weight1"), "60.5");
        set(wItem, UR.id.getAppr("appr1"), "10");
        set(wItem, UR.id.getWeight("weight2"), "62,5");
        set(wItem, UR.id.getAppr("appr2"), "8");
        set(tItem, UR.id.getMin("timeMin1"), "2");
        set(tItem, UR.id.getSec("timeSec1"), "30");
        // Once values have been entered the save button is visible; "62,5" was typed with a comma
        // as the decimal separator.
        assertEquals(View.VISIBLE, a.findViewById(R.id.saveBtn).getVisibility());
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(a.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // A training saved without "complete" checked is not returned by this lookup; the same
        // lookup finds the row after the training is completed and saved below.
        assertTrue(db.getLastExTrainingByIdEx(1, w).isEmpty());

        // Reopening the same day must load the saved values from the database, and the comma entry
        // comes back as "62.5".
        a = open();
        wItem = item(a, 0);
        tItem = item(a, 1);
        assertEquals("60.5", text(wItem, UR.id.getWeight("weight1")));
        assertEquals("10", text(wItem, UR.id.getAppr("appr1")));
        assertEquals("62.5", text(wItem, UR.id.getWeight("weight2")));
        assertEquals("2", text(tItem, UR.id.getMin("timeMin1")));
        assertEquals("30", text(tItem, UR.id.getSec("timeSec1")));
        CheckBox complete = a.findViewById(R.id.complete);
        // The first save left the training incomplete, so the box starts unchecked.
        assertFalse(complete.isChecked());
        complete.performClick();
        a.findViewById(R.id.saveBtn).performClick();

        // Each approach is one index in the value and repeat lists: index 0 holds 60.5 kg x 10 and
        // index 1 holds 62.5 kg x 8.
        ExTraining done = db.getLastExTrainingByIdEx(1, w).get(0);
        assertEquals(60.5f, done.getValue().get(0), 0.001f);
        assertEquals(10, (int) done.getRepeat().get(0));
        assertEquals(62.5f, done.getValue().get(1), 0.001f);
        assertEquals(8, (int) done.getRepeat().get(1));
        // A time exercise stores minutes and seconds as total seconds: 2 min 30 s gives 2 * 60 +
        // 30 = 150.
        assertEquals(150f, db.getLastExTrainingByIdEx(1, t).get(0).getValue().get(0), 0.001f);
        // Saving the same day twice updates the existing row instead of adding a second one.
        assertEquals(1, db.getCountExTrainingByIdEx(w));
        assertTrue(db.getTrainingByDate(DAY).isComplete());
    }

    @Test
    public void deletesTheTrainingWithItsExercises() {
        int w = exercise("Bench", ExerciseType.TYPE_WEIGHT, 1);
        Training training = new Training();
        training.setDate(DAY);
        ExTraining ex = new ExTraining();
        ex.setIdEx(w);
        training.getExercise().add(ex);
        db.saveNewTrainingFull(training);

        TrainingActivity a = open();
        View deleteBtn = a.findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, deleteBtn.getVisibility());
        deleteBtn.performClick();
        assertEquals(a.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // Deleting removes the training and also its exercise rows, so the exercise's count drops
        // to zero.
        assertNull(db.getTrainingByDate(DAY));
        assertEquals(0, db.getCountExTrainingByIdEx(w));
    }

    @Test
    public void selectListReturnsTheCheckedExercises() {
        int first = exercise("Bench", ExerciseType.TYPE_WEIGHT, 1);
        int second = exercise("Plank", ExerciseType.TYPE_TIME, 1);
        SelectExerciseActivity a = Robolectric.buildActivity(SelectExerciseActivity.class,
                new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Collections.singletonList(first))))
                .setup().get();
        ListView list = a.findViewById(R.id.exerciseList);
        // The list holds every stored exercise, not only the pre-checked one.
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter with no recycled view, so their checkboxes can
        // be read and clicked directly.
        View row0 = list.getAdapter().getView(0, null, list);
        View row1 = list.getAdapter().getView(1, null, list);
        assertEquals("Plank", ((TextView) row1.findViewById(R.id.text)).getText().toString());
        CheckBox select0 = row0.findViewById(R.id.select);
        CheckBox select1 = row1.findViewById(R.id.select);
        assertTrue(select0.isChecked());
        assertFalse(select1.isChecked());
        // addBtn opens ExerciseActivity to create a new exercise.
        a.findViewById(R.id.addBtn).performClick();
        assertEquals(ExerciseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Tapping a row's name toggles its checkbox just as tapping the box does; then select0 is
        // clicked to uncheck the first exercise.
        row1.findViewById(R.id.text).performClick();
        select0.performClick();
        assertTrue(select1.isChecked());
        // Saving returns RESULT_OK with only the checked ids, here just the second exercise.
        a.findViewById(R.id.saveBtn).performClick();

        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Collections.singletonList(second), shadow.getResultIntent().getIntegerArrayListExtra("ids"));
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the new id that saveExercise assigns, which the tests pass in "ids" extras and
     * database lookups.
     */
    private int exercise(String name, String type, int approach) {
        Exercise exercise = new Exercise();
        exercise.setName(name);
        exercise.setType(type);
        exercise.setApproach(approach);
        return db.saveExercise(exercise);
    }

    /**
     * Each call builds a new activity for DAY and runs it through setup.
     */
    private static TrainingActivity open() {
        return Robolectric.buildActivity(TrainingActivity.class,
                new Intent().putExtra("date", DateUtil.toDbFormat(DAY))).setup().get();
    }

    /**
     * Returns the i-th exercise row; rows follow the order of the chosen ids.
     */
    private static View item(Activity a, int i) {
        return ((LinearLayout) a.findViewById(R.id.exerciseContainer)).getChildAt(i);
    }

    private static void set(View item, int id, String value) {
        ((EditText) item.findViewById(id)).setText(value);
    }

    private static String text(View item, int id) {
        return ((EditText) item.findViewById(id)).getText().toString();
    }
}
