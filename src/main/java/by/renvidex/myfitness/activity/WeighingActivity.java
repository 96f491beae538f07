/*
 * Records or edits the body weight for the date given in the "date" intent extra. Two pickers hold
 * whole units and tenths, with the weight unit from settings shown beside them. If the date has no
 * weighing, the pickers start from the last weighing but saving creates a new record. If the date
 * has a weighing, saving updates it and delete removes it by date.
 */
package by.renvidex.myfitness.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import java.util.Date;

public class WeighingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Upper bound of the whole-units picker. The tenths picker runs from 0 to 9.
     */
    private static final int MAX_WEIGHT = 500;

    private NumberPicker wWhole;
    private NumberPicker wFract;
    private TextView wUnit;

    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton deleteBtn;

    private Date date;
    /**
     * Null when the date has no weighing. This decides between save and update, and whether the
     * delete button is shown.
     */
    private Weighing weighing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weighing_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.weighing);

        date = DateUtil.fromDbFormat(getIntent().getStringExtra("date"));

        wWhole = findViewById(R.id.wWhole);
        wFract = findViewById(R.id.wFract);
        wUnit = findViewById(R.id.wUnit);
        saveBtn = findViewById(R.id.saveBtn);
        backBtn = findViewById(R.id.backBtn);
        deleteBtn = findViewById(R.id.deleteBtn);

        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        wWhole.setMaxValue(MAX_WEIGHT);
        wFract.setMaxValue(9);

        DBProvider db = new DBProvider(this);
        wUnit.setText(db.getSetting().getwUnit());
        weighing = db.getWeighing(date);
        Weighing shown = weighing != null ? weighing : db.getLastWeighing();
        if (shown != null) {
            int whole = (int) shown.getValue();
            wWhole.setValue(whole);
            // The fraction is rounded rather than cut off because of float error. For example,
            // 72.4 gives a whole part of 72, and (72.4 - 72) * 10 comes out near 3.9999, which
            // rounds to 4 tenths.
            wFract.setValue(Math.round((shown.getValue() - whole) * 10));
        }
        deleteBtn.setVisibility(weighing == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveBtn) {
            DBProvider db = new DBProvider(this);
            // Rebuilds the weight from the pickers. For example, 72 and 4 give 72.4.
            float value = wWhole.getValue() + wFract.getValue() / 10f;
            if (weighing == null) {
                Weighing newWeighing = new Weighing();
                newWeighing.setDate(date);
                newWeighing.setValue(value);
                db.saveWeighing(newWeighing);
            } else {
                weighing.setValue(value);
                db.updateWeighing(weighing);
            }
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }
        if (v.getId() == R.id.backBtn) {
            finish();
        }
        if (v.getId() == R.id.deleteBtn) {
            new DBProvider(this).deleteWeighing(date);
            Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
