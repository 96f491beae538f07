/*
 * Shows the exercise list in a ListView with nested scrolling enabled. A fresh ExerciseAdapter is
 * set on each resume, so the list shows what the adapter loads at that moment.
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
import by.renvidex.myfitness.adapter.ExerciseAdapter;

public class ExercisesFragment extends Fragment {

    private ListView exerciseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exercises, null);
        exerciseList = view.findViewById(R.id.exerciseList);
        ViewCompat.setNestedScrollingEnabled(exerciseList, true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter replaces the old one on every resume, so the list is rebuilt whenever the
        // fragment returns to the foreground.
        ExerciseAdapter exerciseAdapter = new ExerciseAdapter(getContext());
        exerciseList.setAdapter(exerciseAdapter);
    }

}
