/*
 * Shows photos in a swipeable pager filled by PhotoAdapter. Both the up arrow and the back button
 * close the screen.
 */
package by.renvidex.myfitness.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.adapter.PhotoAdapter;

public class ViewPhotoActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.photos);

        ViewPager pager = findViewById(R.id.container);
        FloatingActionButton backBtn = findViewById(R.id.backBtn);

        pager.setAdapter(new PhotoAdapter(this));
        backBtn.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click here finishes the activity.
        finish();
    }
}
