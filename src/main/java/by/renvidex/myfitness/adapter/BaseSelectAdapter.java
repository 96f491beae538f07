/*
 * Shows each object a subclass supplies as a row with a label and a checkbox, and keeps the ids of
 * checked rows in a list shared with the caller. The subclass provides the objects, their names,
 * their int ids and the row layout. The constructor loads the objects once, and getView checks a
 * row when its id is already in the list. Toggling a checkbox, directly or by tapping the label,
 * adds or removes that id, so getIds returns the caller's own list as edited.
 */
package by.renvidex.myfitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import by.renvidex.myfitness.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectAdapter<T> extends BaseAdapter
{
    private Context          context;
    private LayoutInflater   lInflater;
    private List<T>          list;
    private ArrayList<Integer> ids = new ArrayList<Integer>();
    
    public BaseSelectAdapter(Context context, ArrayList<Integer> ids)
    {
        // Assigned before getAllObjects runs, because subclasses read it through getContext while
        // loading.
        this.context = context;
        // The caller's list is kept, not copied, so selections land in it directly; it must not be
        // null or getView fails at contains.
        this.ids = ids;
        this.list = getAllObjects();
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override public int getCount()
    {
        return list.size();
    }
    
    @Override public Object getItem(int position)
    {
        return list.get(position);
    }
    
    @Override public long getItemId(int position)
    {
        return getId(list.get(position));
    }
    
    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = lInflater.inflate(getLayout(), parent, false);
        TextView itemName = view.findViewById(R.id.text);
        final CheckBox itemCheck = view.findViewById(R.id.select);
        itemName.setText(getName(list.get(position)));
        // The initial state is set before the listener is attached, so showing an already checked
        // row does not add its id a second time.
        itemCheck.setChecked(ids.contains(getId(list.get(position))));
        itemName.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                itemCheck.setChecked(!itemCheck.isChecked());
            }
        });
        
        itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    ids.add(getId(list.get(position)));
                }else
                {
                    // Boxing to Integer selects remove(Object); remove(int) would drop the entry
                    // at that index instead of the id.
                    ids.remove(Integer.valueOf(getId(list.get(position))));
                }
            }
        });
        
        return view;
    }
    
    public ArrayList<Integer> getIds()
    {
        return ids;
    }
    
    protected Context getContext()
    {
        return context;
    }
    
    protected abstract List<T> getAllObjects();
    protected abstract String getName(T object);
    protected abstract int getId(T object);
    protected abstract int getLayout();
}
