/*
 * Lists the measurements read from the database when the adapter is built, one name per row, and
 * opens the measurement screen when a name is tapped. The list is a snapshot: later database
 * changes appear only in a new adapter.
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
import by.renvidex.myfitness.activity.MeasurementsActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Measurements;

import java.util.List;

public class MeasurementsAdapter extends BaseAdapter
{
    private LayoutInflater   lInflater;
    private List<Measurements> measurements;
    private Context          context;
    
    public MeasurementsAdapter(Context context)
    {
        this.context = context;
        measurements = new DBProvider(context).getAllMeasurements();
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override public int getCount()
    {
        return measurements.size();
    }
    
    @Override public Object getItem(int position)
    {
        return measurements.get(position);
    }
    
    @Override public long getItemId(int position)
    {
        // Row ids are the database ids, so they follow the record rather than its position.
        return measurements.get(position).getId();
    }
    
    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = lInflater.inflate(R.layout.exercise_list_item, parent, false);
        TextView measurementsName = view.findViewById(R.id.text);
        measurementsName.setText(measurements.get(position).getName());
        
        measurementsName.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent(context, MeasurementsActivity.class);
                // The screen receives the measurement's database id under the key "id"; position
                // is final so this listener can still read it when tapped.
                intent.putExtra("id", measurements.get(position).getId());
                context.startActivity(intent);
            }
        });
        
        return view;
    }
}
