/*
 * Edits a single measurement type, made of a name and a show-last-result flag, or creates one when
 * the launching intent carries no id. onCreate binds the views and, for an existing id, fills the
 * form from DBProvider before the text listener is attached. The save button is shown only while
 * the name is non-empty. Saving writes the form plus the remembered id. Deleting is refused while
 * recorded values still reference this measurement.
 */
package by.renvidex.myfitness.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Measurements;

public class MeasurementsActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher{

    private EditText name;
    private CheckBox showLastResult;

    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton deleteBtn;
    /**
     * Measurement id from the intent extra "id"; 0 means a new record, and the title, delete
     * button and save path all branch on it.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measurements_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        id = getIntent().getIntExtra("id", 0);
        setTitle(id == 0 ? R.string.measurements_new : R.string.measurements_correct);

        this.name = findViewById(R.id.name);
        this.showLastResult= findViewById(R.id.showLastResult);
        this.saveBtn = findViewById(R.id.saveBtn);
        this.backBtn = findViewById(R.id.backBtn);
        this.deleteBtn = findViewById(R.id.deleteBtn);

        this.saveBtn.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
        this.deleteBtn.setOnClickListener(this);

        // Filling the form happens before the TextWatcher is registered below, so the text set
        // here triggers no callback.
        if (id != 0) {
            loadFromModel(id);
        }
        // A new record has nothing to delete, so the button is hidden but keeps its layout space
        // (INVISIBLE, not GONE).
        deleteBtn.setVisibility(id == 0 ? View.INVISIBLE : View.VISIBLE);
        // Called explicitly because the loaded name was set before the listener existed; an edited
        // record with a name starts with save visible.
        updateSaveBtnState();

        name.addTextChangedListener(this);
    }

    /**
     * Visibility depends only on the text being exactly empty, so a name of a single space still
     * allows saving.
     */
    private void updateSaveBtnState() {
        saveBtn.setVisibility("".equals(name.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds a model without an id; onClick sets the id afterwards, so the same method serves both
     * insert (0) and update.
     */
    public Measurements formToModel() {
        Measurements e = new Measurements();
        e.setName(name.getText().toString());
        e.setShowLastResult(showLastResult.isChecked());
        return e;
    }

    private void loadFromModel (int id) {
        Measurements m = new DBProvider(this).getMeasurements(id);
        this.name.setText(m.getName());
        this.showLastResult.setChecked(m.isShowLastResult());
    }

    /**
     * Any options item, including the home-up arrow enabled in onCreate, just closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.saveBtn) {
            DBProvider db = new DBProvider(this);
            Measurements m = formToModel();
            // With id 0 this passes a new record to saveMeasurements, otherwise the existing one.
            m.setId(id);
            db.saveMeasurements(m);
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }

        if (v.getId() == R.id.backBtn) {
            finish();
        }
        if (v.getId() == R.id.deleteBtn) {
            DBProvider db = new DBProvider(this);
            // A measurement that still has stored values is kept, and the screen stays open so the
            // user sees the error toast.
            if (db.getCountMeasurementsValuesById(id) > 0) {
                Toast.makeText(this, getString(R.string.measurements_use_error), Toast.LENGTH_LONG).show();
            } else {
                db.deleteMeasurements(id);
                Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSaveBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
