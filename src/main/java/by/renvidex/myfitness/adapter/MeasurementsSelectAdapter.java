/*
 * Fills the checkbox list with the measurements from the database, labelled by name and keyed by
 * database id, using the exercise selection row, whose layout must hold the text and select views
 * the base class looks up.
 */
package by.renvidex.myfitness.adapter;

import android.content.Context;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Measurements;

import java.util.ArrayList;
import java.util.List;

public class MeasurementsSelectAdapter extends BaseSelectAdapter<Measurements>
{
    public MeasurementsSelectAdapter(Context context, ArrayList<Integer> ids)
    {
        super(context, ids);
    }
    
    @Override protected List<Measurements> getAllObjects()
    {
        return new DBProvider(getContext()).getAllMeasurements();
    }
    
    @Override protected String getName(Measurements object)
    {
        return object.getName();
    }
    
    @Override protected int getId(Measurements object)
    {
        return object.getId();
    }
    
    @Override protected int getLayout()
    {
        return R.layout.exercise_list_item_select;
    }
}
