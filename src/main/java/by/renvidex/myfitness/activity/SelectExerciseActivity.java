/*
 * Configures the shared item-picker screen from BaseSelectItemsActivity for exercises: which
 * adapter lists them, which activity creates a new one, and which title, layout and list view id
 * to use.
 */
package by.renvidex.myfitness.activity;

import android.content.Context;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.adapter.BaseSelectAdapter;
import by.renvidex.myfitness.adapter.ExerciseSelectAdapter;

import java.util.ArrayList;

public class SelectExerciseActivity extends BaseSelectItemsActivity {
    @Override
    protected Class getAddActivityClass() {
        return ExerciseActivity.class;
    }

    @Override
    protected BaseSelectAdapter getAdapter(Context ctx, ArrayList<Integer> ids) {
        return new ExerciseSelectAdapter(ctx, ids);
    }

    @Override
    protected int getActivityTitle() {
        return R.string.exercise_choose;
    }

    @Override
    protected int getLayout() {
        return R.layout.select_exercise_activity;
    }

    @Override
    protected int getListId() {
        return R.id.exerciseList;
    }
}
