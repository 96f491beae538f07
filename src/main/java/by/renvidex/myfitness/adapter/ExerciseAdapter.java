/*
 * Lists the exercises stored in the database, one text row each, and opens the exercise editor for
 * the tapped row. The list is read once in the constructor. getCount, getItem, getItemId and
 * getView all index that same list by position. A click passes the row's exercise id to
 * ExerciseActivity as the "id" extra.
 */
package by.renvidex.myfitness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.ExerciseActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Exercise;

import java.util.List;

public class ExerciseAdapter extends BaseAdapter
{
    private LayoutInflater   lInflater;
    private List<Exercise> exercises;
    private Context          context;
    
    public ExerciseAdapter(Context context)
    {
        this.context = context;
        // The list is loaded only here, so an exercise saved or deleted later shows up only in a
        // newly built adapter.
        exercises = new DBProvider(context).getAllExercise();
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override public int getCount()
    {
        return exercises.size();
    }
    
    @Override public Object getItem(int position)
    {
        return exercises.get(position);
    }
    
    @Override public long getItemId(int position)
    {
        return exercises.get(position).getId();
    }
    
    /**
     * position is final so the click listener can capture it. The listener looks up the exercise
     * when the click happens, in the same list, rather than when the row is built.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = lInflater.inflate(R.layout.exercise_list_item, parent, false);
        TextView exerciseName = view.findViewById(R.id.text);
        exerciseName.setText(exercises.get(position).getName());
        
        exerciseName.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent(context, ExerciseActivity.class);
                // The "id" key must match what ExerciseActivity reads. The tests open that screen
                // with id 0 for a blank form and with a stored id to correct one.
                intent.putExtra("id", exercises.get(position).getId());
                context.startActivity(intent);
            }
        });
        
        return view;
    }
}
