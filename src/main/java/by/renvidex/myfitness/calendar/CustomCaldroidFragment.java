/*
 * Makes the calendar build every month grid with CustomGridAdapter, passing along the same
 * calendar data and extraData map.
 */
package by.renvidex.myfitness.calendar;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class CustomCaldroidFragment extends CaldroidFragment
{
    
    @Override public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year)
    {
        return new CustomGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }
}
