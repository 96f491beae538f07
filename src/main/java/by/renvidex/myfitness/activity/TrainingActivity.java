/*
 * Edits the training for one date given as the "date" intent extra, or creates a new one if the
 * database has none. Each chosen exercise gets an inflated view in mContainers, keyed by exercise
 * id and tagged with the exercise type. The type chooses which fields exist and how they map to
 * ExTraining's value and repeat lists. Saving deletes any stored training and saves a fresh
 * Training built by fromForm. The exercise set changes through SelectExerciseActivity, whose
 * returned ids drive onActivityResult and createViews.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.UR;
import by.renvidex.myfitness.constants.ExerciseType;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Setting;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.util.DateUtil;
import by.renvidex.myfitness.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrainingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Number of approach slots every exercise layout holds. fromForm always writes exactly this
     * many values and repeats per exercise, and toForm reads this many back, so each stored list
     * needs at least ten entries.
     */
    private static final int MAX_APPROACHES = 10;

    private LinearLayout container;

    /*one exercise_training_item per exercise id, tagged with the exercise's type*/
    private Map<Integer, LinearLayout> mContainers = new LinkedHashMap<>();

    private Date date;
    /**
     * Null when no training is stored for the date. It decides the title, whether delete is shown,
     * and whether save first deletes the old record.
     */
    private Training training;
    private Setting setting;

    private Button chooseBtn;
    private EditText note;
    private CheckBox complete;

    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private FloatingActionButton deleteBtn;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The date arrives as a string in the database format used by DateUtil.
        date = DateUtil.fromDbFormat(getIntent().getStringExtra("date"));

        DBProvider db = new DBProvider(this);
        training = db.getTrainingByDate(date);
        setting = db.getSetting();

        setTitle(training == null ? R.string.traning_new : R.string.traning_correct);

        saveBtn = findViewById(R.id.saveBtn);
        backBtn = findViewById(R.id.backBtn);
        deleteBtn = findViewById(R.id.deleteBtn);
        chooseBtn = findViewById(R.id.chooseExerciseBtn);
        container = findViewById(R.id.exerciseContainer);
        note = findViewById(R.id.note);
        complete = findViewById(R.id.complete);

        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        chooseBtn.setOnClickListener(this);

        // Save stays hidden until createViews has built at least one exercise view.
        saveBtn.setVisibility(View.INVISIBLE);
        deleteBtn.setVisibility(training == null ? View.INVISIBLE : View.VISIBLE);

        // The inflater must be set before toForm, because toForm calls createViews, which inflates
        // the exercise items.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (training != null) {
            toForm(training);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data, the form and its exercise views stay as they are.
        if (data == null) {
            return;
        }
        List<Integer> ids = data.getIntegerArrayListExtra("ids");

        // Iterates a copy of the keys so that entries can be removed from mContainers inside the
        // loop.
        for (Integer id : new ArrayList<>(mContainers.keySet())) {
            if (!ids.contains(id)) {
                container.removeView(mContainers.remove(id));
            }
        }
        // Views for ids still present are kept with their typed values. createViews only adds
        // views for newly chosen ids and then updates the save button.
        createViews(ids);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveBtn) {
            DBProvider db = new DBProvider(this);
            // Editing works as a full replace: the stored training is deleted, then one rebuilt
            // from the form is saved.
            if (training != null) {
                db.deleteTrainingFull(training);
            }
            db.saveNewTrainingFull(fromForm());
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            finish();
        }
        if (v.getId() == R.id.backBtn) {
            finish();
        }
        if (v.getId() == R.id.deleteBtn) {
            new DBProvider(this).deleteTrainingFull(training);
            Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_LONG).show();
            finish();
        }
        if (v.getId() == R.id.chooseExerciseBtn) {
            Intent i = new Intent(this, SelectExerciseActivity.class);
            // Sends the currently shown exercise ids. The "ids" list that comes back becomes the
            // new set in onActivityResult.
            i.putIntegerArrayListExtra("ids", new ArrayList<>(mContainers.keySet()));
            startActivityForResult(i, 1);
        }
    }

    /**
     * Adds one view per id not already shown, loading the exercise from the database to get its
     * name, type and approach count. Ids already in mContainers are skipped, so calling this twice
     * with the same list adds nothing.
     */
    private void createViews(List<Integer> ids) {
        DBProvider db = new DBProvider(this);

        for (Integer id : ids) {
            if (mContainers.containsKey(id)) {
                continue;
            }
            Exercise exercise = db.getExerciseById(id);
            // Inflated without a parent, so its layout params come from the addView call below.
            LinearLayout item = (LinearLayout) layoutInflater.inflate(R.layout.exercise_training_item, null);
            TextView name = item.findViewById(R.id.name);
            name.setText(exercise.getName());

            View rows;
            // Weight and length rows get a label that adds the unit from settings. Time has its
            // own layout, and any other type gets the count layout.
            switch (exercise.getType()) {
                case ExerciseType.TYPE_WEIGHT:
                    rows = layoutInflater.inflate(R.layout.exercise_weight_item, item, false);
                    TextView weightText = rows.findViewById(R.id.weightText);
                    weightText.setText(getString(R.string.weight) + ", " + setting.getwUnit());
                    break;
                case ExerciseType.TYPE_LENGTH:
                    rows = layoutInflater.inflate(R.layout.exercise_distance_item, item, false);
                    TextView distanceText = rows.findViewById(R.id.distanceText);
                    distanceText.setText(getString(R.string.distance) + ", " + setting.getlUnit());
                    break;
                case ExerciseType.TYPE_TIME:
                    rows = layoutInflater.inflate(R.layout.exercise_time_item, item, false);
                    break;
                default:
                    rows = layoutInflater.inflate(R.layout.exercise_count_item, item, false);
            }
            // Shows the first getApproach rows and hides the rest. For example, an approach count
            // of 3 shows rows 1 to 3 and hides rows 4 to 10. Hidden rows still exist, so fromForm
            // reads them as empty, which gives 0.
            for (int i = 1; i <= MAX_APPROACHES; i++) {
                rows.findViewById(UR.id.getApprContainer("apprContainer" + i))
                        .setVisibility(i <= exercise.getApproach() ? View.VISIBLE : View.GONE);
            }
            item.addView(rows);
            // The type string stored here is read back by toForm and fromForm to choose which
            // fields to read or fill.
            item.setTag(exercise.getType());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 24-pixel gap above each exercise after the first.
            params.setMargins(0, 24, 0, 0);
            container.addView(item, params);
            mContainers.put(id, item);
        }
        saveBtn.setVisibility(mContainers.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills note and complete, builds the views for the training's exercises, then copies each
     * approach's stored numbers into the fields that match the exercise type.
     */
    private void toForm(Training training) {
        note.setText(training.getNote());
        complete.setChecked(training.isComplete());

        List<Integer> ids = new ArrayList<>();
        for (ExTraining exTraining : training.getExercise()) {
            ids.add(exTraining.getIdEx());
        }
        createViews(ids);

        for (ExTraining exTraining : training.getExercise()) {
            // Looks up by exercise id. This relies on createViews having just built a view for
            // every exercise in the training.
            View item = mContainers.get(exTraining.getIdEx());
            for (int i = 1; i <= MAX_APPROACHES; i++) {
                float value = exTraining.getValue().get(i - 1);
                String repeat = String.valueOf(exTraining.getRepeat().get(i - 1));
                switch ((String) item.getTag()) {
                    case ExerciseType.TYPE_WEIGHT:
                        setText(item, UR.id.getWeight("weight" + i), NumberUtil.formatFloatMax2(value));
                        setText(item, UR.id.getAppr("appr" + i), repeat);
                        break;
                    case ExerciseType.TYPE_LENGTH:
                        setText(item, UR.id.getDistance("distance" + i), NumberUtil.formatFloatMax2(value));
                        break;
                    case ExerciseType.TYPE_TIME:
                        // Stored seconds are split into minutes and seconds. For example, 125
                        // becomes 2 minutes and 5 seconds.
                        setText(item, UR.id.getMin("timeMin" + i), String.valueOf((int) value / 60));
                        setText(item, UR.id.getSec("timeSec" + i), String.valueOf((int) value % 60));
                        break;
                    default:
                        setText(item, UR.id.getAppr("appr" + i), repeat);
                }
            }
        }
    }

    /*W: value = weight, repeat = repeats; L: value = distance; T: value = seconds; C: repeat = count*/
    private Training fromForm() {
        Training result = new Training();
        result.setDate(date);
        result.setNote(note.getText().toString());
        result.setComplete(complete.isChecked());

        // mContainers is a LinkedHashMap, so exercises are saved in the order they were added to
        // the screen.
        for (Map.Entry<Integer, LinearLayout> entry : mContainers.entrySet()) {
            View item = entry.getValue();
            ExTraining exTraining = new ExTraining();
            exTraining.setIdEx(entry.getKey());
            for (int i = 1; i <= MAX_APPROACHES; i++) {
                float value = 0;
                int repeat = 0;
                switch ((String) item.getTag()) {
                    case ExerciseType.TYPE_WEIGHT:
                        value = getNumber(item, UR.id.getWeight("weight" + i));
                        repeat = (int) getNumber(item, UR.id.getAppr("appr" + i));
                        break;
                    case ExerciseType.TYPE_LENGTH:
                        value = getNumber(item, UR.id.getDistance("distance" + i));
                        break;
                    case ExerciseType.TYPE_TIME:
                        // Minutes and seconds are combined into seconds. For example, 2 minutes
                        // and 5 seconds become 125.
                        value = getNumber(item, UR.id.getMin("timeMin" + i)) * 60 + getNumber(item, UR.id.getSec("timeSec" + i));
                        break;
                    default:
                        repeat = (int) getNumber(item, UR.id.getAppr("appr" + i));
                }
                // Both lists get an entry for every slot, so a field the type does not use is
                // stored as 0.
                exTraining.getValue().add(value);
                exTraining.getRepeat().add(repeat);
            }
            result.getExercise().add(exTraining);
        }
        return result;
    }

    private void setText(View item, int id, String text) {
        ((EditText) item.findViewById(id)).setText(text);
    }

    /*an approach left empty, as in a planned training, counts as 0*/
    private float getNumber(View item, int id) {
        // Accepts a comma as the decimal separator and ignores surrounding spaces, so " 12,5"
        // reads as 12.5.
        try {
            return NumberUtil.getFloatFromString(((EditText) item.findViewById(id)).getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
