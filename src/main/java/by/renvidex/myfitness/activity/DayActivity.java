/*
 * Shows one day and opens the weighing, photo, training or measurements screen for it. The day
 * arrives as the "date" extra in database string format and is parsed once. Each resume reloads
 * the Day through DBProvider and labels every button as add or correct, depending on whether that
 * part exists. A click passes the same date, re-encoded, to the chosen screen.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Day;
import by.renvidex.myfitness.util.DateUtil;

import java.util.Date;

public class DayActivity extends AppCompatActivity implements View.OnClickListener {

    private Button weighingBtn;
    private Button photoBtn;
    private Button trainingBtn;
    private Button measuresBtn;
    private TextView dateField;

    /**
     * Set once in onCreate; every reload and every screen launched from here uses this date.
     */
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.day_activity);
        setTitle(getString(R.string.my_day));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dateField = findViewById(R.id.date);

        trainingBtn = findViewById(R.id.trainingBtn);
        weighingBtn = findViewById(R.id.weighingBtn);
        photoBtn = findViewById(R.id.photoBtn);
        measuresBtn = findViewById(R.id.measurementsBtn);

        date = DateUtil.fromDbFormat(getIntent().getStringExtra("date"));
        weighingBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        trainingBtn.setOnClickListener(this);
        measuresBtn.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate keeps the labels current after returning from one
        // of the editing screens.
        updateState();
    }

    private void updateState() {
        // A new provider and a new query on each call, so the labels reflect the database at the
        // moment of resume.
        Day day = new DBProvider(this).getDayByDate(date);

        dateField.setText(DateUtil.toTextFormat(date));
        Log.d("testf", day.toString());

        if (day.getPhoto() == null) {
            photoBtn.setText(getString(R.string.add) + " " + getString(R.string.photo));
        } else {
            photoBtn.setText(getString(R.string.correct) + " " + getString(R.string.photo));
        }
        if (day.getWeighing() == null) {
            weighingBtn.setText(getString(R.string.add) + " " + getString(R.string.weighing));
        } else {
            weighingBtn.setText(getString(R.string.correct) + " " + getString(R.string.weighing));
        }

        if (day.getTraining() == null) {
            trainingBtn.setText(getString(R.string.add) + " " + getString(R.string.training));
        } else {
            trainingBtn.setText(getString(R.string.correct) + " " + getString(R.string.training));
        }

        // Measurements are checked for emptiness, not null, so this code expects getMeasurements
        // to return a list even when there is none.
        if (day.getMeasurements().isEmpty()) {
            measuresBtn.setText(getString(R.string.add) + " " + getString(R.string.measurements));
        } else {
            measuresBtn.setText(getString(R.string.correct) + " " + getString(R.string.measurements));
        }

        // For a date after today, only the training button stays visible. The weighing and photo
        // labels are reset to the add form, overriding the checks above.
        if (DateUtil.isAfterToday(date)) {
            weighingBtn.setVisibility(View.INVISIBLE);
            photoBtn.setVisibility(View.INVISIBLE);
            measuresBtn.setVisibility(View.INVISIBLE);
            weighingBtn.setText(getString(R.string.add) + " " + getString(R.string.weighing));
            photoBtn.setText(getString(R.string.add) + " " + getString(R.string.photo));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each of the four button ids maps to one target screen, tested in turn.
        Intent intent = null;
        if ((v.getId() == R.id.weighingBtn)) {
            intent = new Intent(this, WeighingActivity.class);

        }
        if ((v.getId() == R.id.photoBtn)) {
            intent = new Intent(this, PhotoActivity.class);
        }

        if ((v.getId() == R.id.trainingBtn)) {
            intent = new Intent(this, TrainingActivity.class);
        }

        if ((v.getId() == R.id.measurementsBtn)) {
            intent = new Intent(this, MeasurementsValueActivity.class);
        }
        // The target gets the date back in database format, the same form this screen received it
        // in.
        intent.putExtra("date", DateUtil.toDbFormat(date));
        startActivity(intent);
    }
}
