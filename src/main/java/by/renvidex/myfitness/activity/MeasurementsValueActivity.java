/*
 * Edits the set of measurement values recorded for one date, passed as a DB-formatted "date"
 * extra. Each chosen measurement gets an inflated row held in mContainers under its measurement
 * id. Rows come from existing values on start, and from the id list returned by
 * SelectMeasurementsActivity, which removes rows no longer chosen and adds new ones. Saving
 * deletes every value for the date and then inserts the rows read back from the form. Deleting
 * removes all values for the date.
 */
package by.renvidex.myfitness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Measurements;
import by.renvidex.myfitness.model.MeasurementsValue;
import by.renvidex.myfitness.model.Setting;
import by.renvidex.myfitness.util.DateUtil;
import by.renvidex.myfitness.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeasurementsValueActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout container;

    /**
     * Measurement id to its inflated row; this map, not the container's children, is the source of
     * truth for which measurements are on screen and what gets saved.
     */
    private Map<Integer, LinearLayout> mContainers = new HashMap<>();

    private Date date;

    private Button chooseBtn;

    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton deleteBtn;
    private List<MeasurementsValue> mValues;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measurements_value_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.date = DateUtil.fromDbFormat(getIntent().getStringExtra("date"));

        DBProvider db = new DBProvider(this);
        // Existing values for the date decide the title and whether delete is offered: an empty
        // list means a new entry.
        mValues = db.getMeasuresValue(date);

        setTitle(mValues.isEmpty() ? R.string.measurements_value_new : R.string.measurements_value_correct);

        this.saveBtn = findViewById(R.id.saveBtn);
        this.backBtn = findViewById(R.id.backBtn);
        this.deleteBtn = findViewById(R.id.deleteBtn);
        this.chooseBtn = findViewById(R.id.chooseMeasurementsBtn);
        this.container = findViewById(R.id.measurementsContainer);

        this.saveBtn.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
        this.deleteBtn.setOnClickListener(this);
        this.chooseBtn.setOnClickListener(this);

        // Save stays hidden until createViews has added at least one row.
        this.saveBtn.setVisibility(View.INVISIBLE);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        deleteBtn.setVisibility(mValues.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        toForm(mValues);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result intent means nothing was chosen, so the current rows are left as they are.
        if (data == null) {
            return;
        }
        List<Integer> ids = data.getIntegerArrayListExtra("ids");

        // The key set is copied first because rows are removed from mContainers inside the loop.
        Set<Integer> curIds = new HashSet<Integer>(mContainers.keySet());
        for(Integer i : curIds) {
            if (!ids.contains(i)) {
                LinearLayout d = mContainers.get(i);
                container.removeView(d);
                mContainers.remove(i);
            }
        }
        // Adds rows only for ids not already present, so values typed into kept rows survive the
        // round trip.
        createViews(ids);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.saveBtn) {
            DBProvider db = new DBProvider(this);
            List<MeasurementsValue> values = fromForm();
            // An empty list means no rows, or that reading the first row failed, so nothing is
            // deleted.
            if (values.isEmpty()) {
                Toast.makeText(this, getString(R.string.fill_error), Toast.LENGTH_LONG).show();
                return;
            }
            // Delete-then-insert replaces the whole set for the date, so rows removed in the
            // picker also disappear from storage.
            db.deleteMeasurementsValue(date);
            db.saveMeasurementsValue(values);

            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }

        if (v.getId() == R.id.backBtn) {
            finish();
        }
        if (v.getId() == R.id.deleteBtn) {
            DBProvider db = new DBProvider(this);
            db.deleteMeasurementsValue(date);
            Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
            finish();
        }
        if (v.getId() == R.id.chooseMeasurementsBtn) {
            Intent i = new Intent(this, SelectMeasurementsActivity.class);
            // Sends the current ids so the picker can start with them already selected.
            ArrayList<Integer> ids = getIdsAsList();
            i.putIntegerArrayListExtra("ids", ids);
            startActivityForResult(i, 1);
        }
    }

    private ArrayList<Integer> getIdsAsList() {
        ArrayList<Integer> ids = new ArrayList<Integer>();

        Set<Integer> curIds = new HashSet<Integer>(mContainers.keySet());
        for(Integer i : curIds) {
            ids.add(i);
        }
        return ids;
    }

    /**
     * Loads settings once for the body unit label shown on every new row. Duplicate ids are
     * skipped, which makes repeated calls with overlapping lists harmless.
     */
    private void createViews(List<Integer> ids) {
        DBProvider db = new DBProvider(this);
        Setting s = db.getSetting();

        for(Integer i : ids) {
            if (mContainers.keySet().contains(i)) {
                continue;
            }
            Measurements m = db.getMeasurements(i);
            LinearLayout d = (LinearLayout) layoutInflater.inflate(R.layout.measurement_value_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 24 pixel top margin between rows.
            params.setMargins(0, 24, 0, 0);
            TextView name = d.findViewById(R.id.name);
            TextView unit = d.findViewById(R.id.bUnit);
            name.setText(m.getName() + ":");
            unit.setText(s.getbUnit());
            container.addView(d, params);
            mContainers.put(i, d);
        }
        saveBtn.setVisibility(mContainers.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Rows must exist before values are written into them, so createViews runs first and the
     * second loop fills each row's EditText, formatted with at most two decimals.
     */
    private void toForm(List<MeasurementsValue> list) {
        if (list.isEmpty()) {
            return;
        }
        List<Integer> ids = new ArrayList<>();

        for(MeasurementsValue v : list) {
            ids.add(v.getIdMeasurement());
        }
        createViews(ids);

        for(MeasurementsValue v : list) {
            View d = mContainers.get(v.getIdMeasurement());
            EditText e = d.findViewById(R.id.value);
            e.setText(NumberUtil.formatFloatMax2(v.getValue()));
        }
    }

    /**
     * Builds one value per row with this screen's date. If any conversion throws, the loop stops
     * and only the values read up to that point are returned.
     */
    private List<MeasurementsValue>  fromForm() {
        List<MeasurementsValue> values = new ArrayList<>();
        try {
            Set<Integer> ids = mContainers.keySet();
            for (int id : ids) {
                View d = mContainers.get(id);
                MeasurementsValue v = new MeasurementsValue();
                v.setDate(this.date);
                v.setIdMeasurement(id);
                EditText e = d.findViewById(R.id.value);
                float val = NumberUtil.getFloatFromString(e.getText().toString());
                v.setValue(val);
                values.add(v);
            }
        } catch (Exception e) {
        }
        return values;
    }
}
