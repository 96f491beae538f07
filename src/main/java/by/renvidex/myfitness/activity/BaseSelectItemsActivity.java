/*
 * Base screen for choosing a set of items by id. A subclass supplies the layout, the list view id,
 * the title, the adapter and the screen used to add a new item. The caller passes the current ids
 * in the "ids" extra. The save button returns the adapter's ids under the same key with RESULT_OK,
 * while back and the up arrow close without setting a result.
 */
package by.renvidex.myfitness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.adapter.BaseSelectAdapter;

import java.util.ArrayList;

public abstract class BaseSelectItemsActivity extends AppCompatActivity implements View.OnClickListener {

    private FloatingActionButton addBtn;
    private FloatingActionButton saveBtn;
    private FloatingActionButton backBtn;
    private ListView list;

    /**
     * Built in onStart rather than onCreate, so onClick depends on onStart having run; its ids are
     * what save returns.
     */
    private BaseSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getActivityTitle());

        addBtn = findViewById(R.id.addBtn);
        saveBtn = findViewById(R.id.saveBtn);
        backBtn = findViewById(R.id.backBtn);
        list = findViewById(getListId());

        addBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start, including on return from the add screen, and always from the ids
        // in the launching intent.
        adapter = getAdapter(this, getIntent().getIntegerArrayListExtra("ids"));
        list.setAdapter(adapter);
    }

    protected abstract int getLayout();

    protected abstract BaseSelectAdapter getAdapter(Context context, ArrayList<Integer> ids);

    protected abstract Class getAddActivityClass();

    protected abstract int getActivityTitle();

    protected abstract int getListId();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, just closes the screen
        // without setting a result.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.saveBtn)) {
            Intent intent = new Intent();
            // The selection goes back under the same "ids" key the screen was opened with.
            intent.putIntegerArrayListExtra("ids", adapter.getIds());
            setResult(RESULT_OK, intent);
            finish();
        }
        if ((v.getId() == R.id.backBtn)) {
            finish();
        }
        if ((v.getId() == R.id.addBtn)) {
            // Opens the add screen without asking for a result; this screen stays below it and
            // rebuilds its adapter in onStart.
            startActivity(new Intent(this, getAddActivityClass()));
        }
    }
}
