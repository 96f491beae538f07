/*
 * Shows measurements in a ListView with nested scrolling enabled. onCreateView only finds the
 * list, and onResume sets a new MeasurementsAdapter each time.
 */
package by.renvidex.myfitness.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.adapter.MeasurementsAdapter;

public class MeasurementsFragment extends Fragment {

    /**
     * Found in onCreateView; onResume relies on that having run first.
     */
    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_measurements, null);
        mList = view.findViewById(R.id.measurementsList);
        ViewCompat.setNestedScrollingEnabled(mList, true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaced on every resume, so the list is rebuilt whenever the fragment returns.
        MeasurementsAdapter measurementsAdapter = new MeasurementsAdapter(getContext());
        mList.setAdapter(measurementsAdapter);

    }

}
