/*
 * Configures the shared item-picker for measurement types. MeasurementsValueActivity launches it
 * with the current ids and reads the chosen ids back from its result. The add screen is
 * MeasurementsActivity.
 */
package by.renvidex.myfitness.activity;

import android.content.Context;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.adapter.BaseSelectAdapter;
import by.renvidex.myfitness.adapter.MeasurementsSelectAdapter;

import java.util.ArrayList;

public class SelectMeasurementsActivity extends BaseSelectItemsActivity {
    @Override
    protected Class getAddActivityClass() {
        return MeasurementsActivity.class;
    }

    @Override
    protected BaseSelectAdapter getAdapter(Context ctx, ArrayList<Integer> ids) {
        return new MeasurementsSelectAdapter(ctx, ids);
    }

    @Override
    protected int getActivityTitle() {
        return R.string.measurements_choose;
    }

    @Override
    protected int getLayout() {
        return R.layout.select_measurements_activity;
    }

    @Override
    protected int getListId() {
        return R.id.measurementsList;
    }
}
