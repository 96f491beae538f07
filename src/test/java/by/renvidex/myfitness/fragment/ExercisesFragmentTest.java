/*
 * Saves one exercise and opens MainActivity. It checks that the exercise list shows the exercise
 * by name. Tapping the name must start ExerciseActivity with the saved id in the "id" extra.
 */
package by.renvidex.myfitness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.ExerciseActivity;
import by.renvidex.myfitness.activity.MainActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExercisesFragmentTest {

    @Test
    public void listsExercisesAndOpensOne() {
        Exercise exercise = new Exercise();
        exercise.setName("Squat");
        exercise.setType("W");
        exercise.setApproach(3);
        // The id that saveExercise returns is the value the started intent must carry.
        int id = new DBProvider(RuntimeEnvironment.getApplication()).saveExercise(exercise);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ListView list = activity.findViewById(R.id.exerciseList);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter with no recycled view, so its click listener
        // can be used directly.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Squat", ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.findViewById(R.id.text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a missing id fails this check.
        assertEquals(id, next.getIntExtra("id", 0));
    }
}
