/*
 * Drives the exercise editor through its widgets. It creates an exercise from id 0, reopens it by
 * its stored id to rename it, deletes it, and checks that an exercise a training still refers to
 * cannot be deleted. Results are checked through the toast shown and by reading the database
 * directly.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    /**
     * Built on the test application, so it reads the same database the activity writes in each
     * test.
     */
    private final DBProvider db = new DBProvider(RuntimeEnvironment.getApplication());

    private ExerciseActivity open(int id) {
        return Robolectric.buildActivity(ExerciseActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void createsCorrectsAndDeletesAnExercise() {
        // Id 0 opens a blank form, in which the save and delete buttons start hidden.
        ExerciseActivity activity = open(0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.saveBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.deleteBtn).getVisibility());
        ((EditText) activity.findViewById(R.id.name)).setText("Run");
        ((Spinner) activity.findViewById(R.id.exerciseType)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.approachesNumber)).setSelection(2);
        ((CheckBox) activity.findViewById(R.id.showGraph)).setChecked(false);
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        Exercise saved = db.getAllExercise().get(0);
        assertEquals("Run", saved.getName());
        // Type spinner position 1 is stored as the code "L". Approaches position 2 is stored as 3,
        // so that spinner counts from 1.
        assertEquals("L", saved.getType());
        assertEquals(3, saved.getApproach());
        assertFalse(saved.isShowGraph());
        // The form never sets this flag, so true is the value the editor stores when left
        // unchanged.
        assertTrue(saved.isShowLastResult());

        activity = open(saved.getId());
        // With an existing id, the title switches to the correction text and the type spinner is
        // restored from the stored code.
        assertEquals(activity.getString(R.string.exericse_correct), activity.getTitle().toString());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.exerciseType)).getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.name)).setText("Long run");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Long run", db.getExerciseById(saved.getId()).getName());
        // Saving under an existing id updates the row in place; the count stays at one.
        assertEquals(1, db.getAllExercise().size());

        open(saved.getId()).findViewById(R.id.deleteBtn).performClick();
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // After deletion, the lookup by id gives null.
        assertNull(db.getExerciseById(saved.getId()));
    }

    @Test
    public void anExerciseInUseIsNotDeleted() {
        Exercise exercise = new Exercise();
        exercise.setName("Squat");
        exercise.setType("W");
        exercise.setApproach(1);
        // saveExercise returns the new id, which the training's exercise entry then refers to.
        int id = db.saveExercise(exercise);
        Training training = new Training();
        training.setDate(new Date());
        ExTraining exTraining = new ExTraining();
        exTraining.setIdEx(id);
        training.getExercise().add(exTraining);
        db.saveNewTrainingFull(training);

        ExerciseActivity activity = open(id);
        activity.findViewById(R.id.deleteBtn).performClick();
        // The saved training's reference blocks the delete. An error toast appears, the screen
        // stays open and the row keeps its name.
        assertEquals(activity.getString(R.string.exercise_use_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("Squat", db.getExerciseById(id).getName());
    }
}
