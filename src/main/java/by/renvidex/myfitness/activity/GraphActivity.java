/*
 * Plots either body weight over time or per-training totals for one exercise. The "graphType"
 * extra chooses which, defaulting to weight, and trainings also read the exercise "id" extra.
 * onCreate styles the GraphView, builds the line series from DBProvider, and picks the X label
 * formatter and vertical axis title from the exercise type and unit settings. It then pads the X
 * viewport around the data. The share icon renders the graph to a JPEG in external storage and
 * offers it through a send chooser. If write permission is missing, it asks first, and the
 * permission callback retries the share.
 */
package by.renvidex.myfitness.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import by.renvidex.myfitness.DateFormatter;
import by.renvidex.myfitness.DateTimeFormatter;
import by.renvidex.myfitness.R;
import by.renvidex.myfitness.constants.ExerciseType;
import by.renvidex.myfitness.constants.GraphType;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Setting;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.model.Weighing;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GraphActivity extends AppCompatActivity {


    /**
     * Drawn in onCreate and also rendered to a bitmap when sharing.
     */
    private GraphView graph;
    private ImageView shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.graph_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        graph = findViewById(R.id.graph);

        int type = getIntent().getIntExtra("graphType", GraphType.WEIGHT);
        int idEx = getIntent().getIntExtra("id", 0);

        setActivityTitle(type, idEx);

        shareView = findViewById(R.id.actionShare);

        // Sharing writes a file to external storage, so without that permission it only asks.
        // onRequestPermissionsResult then continues the share if the permission is granted.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    shareGraph();
                } else {
                    requestPermission();
                }
            }
        });

        graph.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setHorizontalLabelsColor(getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setHighlightZeroLines(false);
        graph.getGridLabelRenderer().setHorizontalLabelsAngle(90);
        graph.getGridLabelRenderer().setLabelsSpace(10);
        graph.getGridLabelRenderer().setTextSize(20);

        // Applies the color, angle, spacing and text size settings made above to the renderer.
        graph.getGridLabelRenderer().reloadStyles();

        LineGraphSeries<DataPoint> series = getPoints(type, idEx);
        series.setAnimated(true);
        series.setColor(getResources().getColor(R.color.green));
        series.setDrawDataPoints(true);
        graph.addSeries(series);

        graph.getViewport().setScalable(true);

        graph.getGridLabelRenderer().setLabelFormatter(getFormatter(type, idEx));
        graph.getGridLabelRenderer().setNumHorizontalLabels(12);
        // X values are dates in milliseconds, since GraphView stores a Date point as its
        // getTime().
        double minXOrigin = series.getLowestValueX();
        double maxXOrigin = series.getHighestValueX();
        double interval = maxXOrigin - minXOrigin;
        // pad the visible X range; short ranges get wider padding and at least one day of span
        int factor;
        // The factor is chosen from the original span, but the padding below uses the possibly
        // widened span. A 20-day span gets factor 10, or 2 days each side. A 5-day span gets
        // factor 3, about 1.67 days each side. A single point widens to one day and gets 8 hours
        // each side, showing 32 hours before it to 8 hours after.
        if (interval < TimeUnit.DAYS.toMillis(8)) {
            factor = 3;
            if (interval < TimeUnit.DAYS.toMillis(3)) {
                minXOrigin = Math.min(minXOrigin, maxXOrigin - TimeUnit.DAYS.toMillis(1));
            }
        } else {
            factor = 10;
        }
        graph.getViewport().setMinX(minXOrigin - (maxXOrigin - minXOrigin) / factor);
        graph.getViewport().setMaxX(maxXOrigin + (maxXOrigin - minXOrigin) / factor);
        // Manual bounds keep the padded range computed above instead of fitting the viewport
        // tightly to the data.
        graph.getViewport().setXAxisBoundsManual(true);
        setVerticalAxisTitle(type, idEx);
    }

    /**
     * Weight graphs and exercises of every type except time use DateFormatter. Only a time
     * exercise gets DateTimeFormatter.
     */
    private LabelFormatter getFormatter(int type, int idEx) {
        if (type == GraphType.WEIGHT) {
            return new DateFormatter();
        }
        DBProvider dbProvider = new DBProvider(this);
        Exercise exercise = dbProvider.getExerciseById(idEx);
        if (exercise.getType().equals(ExerciseType.TYPE_TIME)) {
            return new DateTimeFormatter();
        }
        return new DateFormatter();

    }

    /**
     * A weight graph's title uses the weight unit from Setting. For an exercise, the chain of
     * conditional assignments leaves the title that matches its type: total weight with the weight
     * unit, total time, total distance with the length unit, or total quantity. A type outside the
     * four leaves it empty.
     */
    private void setVerticalAxisTitle(int type, int idEx) {
        DBProvider dbProvider = new DBProvider(this);
        Setting setting = dbProvider.getSetting();
        if (type == GraphType.WEIGHT) {
            graph.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.text_app));
            graph.getGridLabelRenderer().setVerticalAxisTitle(getString(R.string.weight) + ", " + setting.getwUnit());
        } else {
            graph.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.text_app));
            Exercise exercise = dbProvider.getExerciseById(idEx);

            String value = "";
            value = exercise.getType().equals(ExerciseType.TYPE_WEIGHT) ? getString(R.string.total_weight) + ", " + setting.getwUnit() : value;
            value = exercise.getType().equals(ExerciseType.TYPE_TIME) ? getString(R.string.total_time) : value;
            value = exercise.getType().equals(ExerciseType.TYPE_LENGTH) ? getString(R.string.total_distance) + ", " + setting.getlUnit() : value;
            value = exercise.getType().equals(ExerciseType.TYPE_COUNT) ? getString(R.string.total_quantity) : value;

            graph.getGridLabelRenderer().setVerticalAxisTitle(value);

        }
    }

    /**
     * A weight graph gets one point per weighing. A training graph gets one point per ExTraining
     * of the exercise, with X the date of its training. Y is a total over approaches 0 to
     * getApproach() - 1, so each value and repeat list must hold at least that many entries.
     * Weight sums value times repeats, time and length sum values, and count sums repeats. For
     * example, values 50, 55, 60 with repeats 10, 8, 6 give 500 + 440 + 360 = 1300.
     */
    private LineGraphSeries<DataPoint> getPoints(int type, int idEx) {
        DBProvider dbProvider = new DBProvider(this);
        if (type == GraphType.WEIGHT) {
            List<Weighing> weighings = dbProvider.getAllWeighing();
            List<DataPoint> points = new ArrayList<>();
            for (Weighing item : weighings) {
                points.add(new DataPoint(item.getDate(), item.getValue()));
            }
            return new LineGraphSeries<>(points.toArray(new DataPoint[points.size()]));
        } else if (type == GraphType.TRAINING) {
            Exercise exercise = dbProvider.getExerciseById(idEx);
            List<ExTraining> exTrainings = dbProvider.getExTrainingByIdEx(idEx);

            List<DataPoint> points = new ArrayList<>();
            for (ExTraining item : exTrainings
                    ) {
                Training training = dbProvider.getTrainingById(item.getIdTr());
                double yAxis = 0;

                if (exercise.getType().equals(ExerciseType.TYPE_WEIGHT)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        yAxis = yAxis + item.getValue().get(i) * item.getRepeat().get(i);
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_TIME)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        yAxis = yAxis + item.getValue().get(i);
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_LENGTH)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        yAxis = yAxis + item.getValue().get(i);
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_COUNT)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        yAxis = yAxis + item.getRepeat().get(i);
                    }
                }

                points.add(new DataPoint(training.getDate(), yAxis));
            }
            return new LineGraphSeries<>(points.toArray(new DataPoint[points.size()]));

        }
        return null;
    }

    /**
     * The title is the weight label for a weight graph, or the exercise's own name for a training
     * graph.
     */
    private void setActivityTitle(int type, int idEx) {
        if (type == GraphType.WEIGHT) {
            setTitle(R.string.weight);
        }
        if (type == GraphType.TRAINING) {
            DBProvider dbProvider = new DBProvider(this);
            Exercise exercise = dbProvider.getExerciseById(idEx);
            setTitle(exercise.getName());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Writes graph.jpg at the root of external storage at JPEG quality 100, replacing any earlier
     * file. It then shares the file as a file Uri through an ACTION_SEND chooser. Any exception
     * along the way ends in the share error toast.
     */
    private void shareGraph() {
        Bitmap bitmap = getBitmapFromView(graph);
        try {
            File root = Environment.getExternalStorageDirectory();
            File file = new File(root, "graph.jpg");
            FileOutputStream stm = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stm);
            stm.close();

            Uri uri = Uri.fromFile(file);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/jpeg");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.send_with)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The bitmap matches the view's current size. The view is laid out at the origin with that
     * same size, then drawn onto the bitmap's canvas. An unmeasured view has zero size, for which
     * createBitmap throws.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1; the callback below does not check the code and reads only the first
        // grant result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is cancelled, is treated the same as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareGraph();
        } else {
            Toast.makeText(this, getString(R.string.permission_error), Toast.LENGTH_LONG).show();
        }
    }
}
