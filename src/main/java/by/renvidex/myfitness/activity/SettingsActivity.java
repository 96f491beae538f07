/*
 * Edits the three unit settings for weight, length and body size through spinners backed by fixed
 * string arrays. The stored Setting is loaded to preselect each spinner. Save builds a new Setting
 * from the selected positions and writes it.
 */
package by.renvidex.myfitness.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Setting;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private Spinner wUnit;
    private Spinner lUnit;
    private Spinner bUnit;
    private FloatingActionButton saveBtn;

    /**
     * The stored setting values are these exact strings, and a spinner's position indexes the same
     * array both when loading and when saving.
     */
    private String[] wUnitVal = {"kg", "lb"};
    private String[] lUnitVal = {"m", "ft"};
    private String[] bUnitVal = {"cm", "inches"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.wUnit = findViewById(R.id.wUnit);
        this.lUnit = findViewById(R.id.lUnit);
        this.bUnit = findViewById(R.id.bUnit);
        this.saveBtn = findViewById(R.id.saveBtn);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.spinner_item_green, wUnitVal);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_item_green,lUnitVal);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, R.layout.spinner_item_green,bUnitVal);

        wUnit.setAdapter(adapter1);
        lUnit.setAdapter(adapter2);
        bUnit.setAdapter(adapter3);

        this.saveBtn.setOnClickListener(this);

        Setting m = new DBProvider(this).getSetting();

        setValue(this.wUnit, wUnitVal, m.getwUnit());
        setValue(this.lUnit, lUnitVal, m.getlUnit());
        setValue(this.bUnit, bUnitVal, m.getbUnit());

    }

    /**
     * Selects the index whose string equals the stored value; when nothing matches, the spinner
     * keeps its initial selection.
     */
    private void setValue(Spinner spinner, String[] vals, String val) {
        for(int i = 0; i < vals.length; i++) {
            if (val.equals(vals[i])) {
                spinner.setSelection(i);
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Only saveBtn has this listener, so every click means save.
     */
    @Override
    public void onClick(View v) {
        // Each position maps back to its string, e.g. position 1 of the weight spinner gives "lb".
        String wUnit = wUnitVal[this.wUnit.getSelectedItemPosition()];
        String lUnit = lUnitVal[this.lUnit.getSelectedItemPosition()];
        String bUnit = bUnitVal[this.bUnit.getSelectedItemPosition()];

        DBProvider db = new DBProvider(this);
        Setting s = new Setting();
        s.setwUnit(wUnit);
        s.setlUnit(lUnit);
        s.setbUnit(bUnit);
        db.saveSettings(s);
        finish();
    }
}
