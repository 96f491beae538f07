/*
 * Selection list adapter for exercises. It gives the generic base adapter every exercise from the
 * database, each one's name and id, and the row layout, and passes the ids that start out selected
 * to the base constructor.
 */
package by.renvidex.myfitness.adapter;

import android.content.Context;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Exercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseSelectAdapter extends BaseSelectAdapter<Exercise>
{
    public ExerciseSelectAdapter(Context context, ArrayList<Integer> ids)
    {
        super(context, ids);
    }
    
    @Override protected List<Exercise> getAllObjects()
    {
        return new DBProvider(getContext()).getAllExercise();
    }
    
    @Override protected String getName(Exercise object)
    {
        return object.getName();
    }
    
    @Override protected int getId(Exercise object)
    {
        return object.getId();
    }
    
    @Override protected int getLayout()
    {
        return R.layout.exercise_list_item_select;
    }
}
