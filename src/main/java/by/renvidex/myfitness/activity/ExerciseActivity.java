/*
 * Form for creating, editing or deleting one exercise: its name, measurement type, number of
 * approaches from 1 to 10, and two display flags. An "id" extra of 0, or none at all, means a new
 * exercise. Any other id loads that exercise into the form, shows the delete button and makes save
 * update instead of insert. The save button is visible only while the name is non-empty, kept in
 * step by the text watcher.
 */
package by.renvidex.myfitness.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.constants.ExerciseType;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Exercise;

public class ExerciseActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton deleteBtn;

    private EditText name;
    private Spinner exerciseType;
    private Spinner approachesNumber;
    private CheckBox showLastResult;
    private CheckBox showGraph;

    /**
     * Stored type codes in the same order as the spinner labels built in onCreate. A spinner
     * position indexes this array directly in both directions, so the two lists must stay aligned.
     */
    private String[] types = new String[]{ExerciseType.TYPE_WEIGHT, ExerciseType.TYPE_LENGTH, ExerciseType.TYPE_TIME, ExerciseType.TYPE_COUNT};

    /**
     * 0 marks a new exercise; any other value is the id of the exercise being edited.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exercises_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        id = getIntent().getIntExtra("id", 0);
        setTitle(id == 0 ? R.string.exercise_new : R.string.exericse_correct);

        name = findViewById(R.id.name);
        exerciseType = findViewById(R.id.exerciseType);
        approachesNumber = findViewById(R.id.approachesNumber);
        saveBtn = findViewById(R.id.saveBtn);
        backBtn = findViewById(R.id.backBtn);
        deleteBtn = findViewById(R.id.deleteBtn);

        showLastResult = findViewById(R.id.showLastResult);
        showGraph = findViewById(R.id.showGraph);


        String[] strings = new String[]{getString(R.string.training_w), getString(R.string.training_l), getString(R.string.training_t), getString(R.string.training_c)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, strings);
        // Position p in this spinner stands for p + 1 approaches, so position 2 means 3.
        ArrayAdapter<String> approachesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new String[]{"1", "2",
                "3", "4", "5", "6", "7", "8", "9", "10"});

        exerciseType.setAdapter(adapter);
        approachesNumber.setAdapter(approachesAdapter);

        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        if (id != 0) {
            loadFromModel(id);
        }
        deleteBtn.setVisibility(id == 0 ? View.INVISIBLE : View.VISIBLE);
        // The watcher is attached on the next line, after the form is filled, so this call sets
        // the initial button state from the loaded or empty name.
        updateSaveBtnState();
        name.addTextChangedListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.saveBtn)) {
            DBProvider dbProvider = new DBProvider(this);
            Exercise exercise = formToModel();
            if (id == 0) {
                // A new exercise is inserted. For an existing one, the id is copied onto the model
                // so the update targets the same record.
                dbProvider.saveExercise(exercise);
            } else {
                exercise.setId(id);
                dbProvider.updateExercise(exercise);
            }

            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }
        if ((v.getId() == R.id.backBtn)) {
            finish();
        }
        if ((v.getId() == R.id.deleteBtn)) {
            DBProvider dbProvider = new DBProvider(this);
            // Deletion is refused while getCountExTrainingByIdEx reports that any training still
            // uses this exercise; the screen then stays open.
            if (dbProvider.getCountExTrainingByIdEx(id) > 0) {
                Toast.makeText(this, getString(R.string.exercise_use_error), Toast.LENGTH_LONG).show();

            } else {
                dbProvider.deleteExercise(id);
                Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void updateSaveBtnState() {
        // Only the exact empty string hides the button, so a name made only of spaces still counts
        // as filled.
        saveBtn.setVisibility("".equals(name.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    private void loadFromModel(int id) {
        Exercise exercise = new DBProvider(this).getExerciseById(id);
        name.setText(exercise.getName());
        exerciseType.setSelection(getPositionByType(exercise.getType()));
        // A stored approach count n maps back to spinner position n - 1.
        approachesNumber.setSelection(exercise.getApproach() - 1);
        showLastResult.setChecked(exercise.isShowLastResult());
        showGraph.setChecked(exercise.isShowGraph());
    }

    /**
     * Linear search that returns the index of the first matching type code, or -1 when the stored
     * type is none of the four.
     */
    private int getPositionByType(String type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds an Exercise from the widgets without an id; onClick sets the id when updating. Type
     * position 1 gives TYPE_LENGTH, and approaches position 4 gives 5.
     */
    public Exercise formToModel() {
        Exercise exercise = new Exercise();
        exercise.setName(name.getText().toString());
        exercise.setType(types[exerciseType.getSelectedItemPosition()]);
        exercise.setApproach(approachesNumber.getSelectedItemPosition() + 1);
        exercise.setShowLastResult(showLastResult.isChecked());
        exercise.setShowGraph(showGraph.isChecked());
        return exercise;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the save button appears or disappears as the name becomes
        // non-empty or empty.
        updateSaveBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
