/*
 * Builds the achievements screen: on each resume it reads weighings, completed exercises, photos
 * and measurements through DBProvider and rebuilds the weight graph, one graph per exercise, a
 * photo pager and a list of last results. Graphs are styled by prepareGraph. Exercise graphs are
 * wrapped with a share icon by wrapGraph and kept in trGraph, so the next resume can remove them
 * and a click can open GraphActivity for the right exercise. Sharing first stores the chosen graph
 * in exportedGraph, then either renders it to a JPEG at once or asks for storage permission;
 * onRequestPermissionsResult finishes the share with that same stored graph.
 */
package by.renvidex.myfitness.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import by.renvidex.myfitness.DateFormatter;
import by.renvidex.myfitness.DateTimeFormatter;
import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.GraphActivity;
import by.renvidex.myfitness.adapter.PhotoAdapter;
import by.renvidex.myfitness.constants.ExerciseType;
import by.renvidex.myfitness.constants.GraphType;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.ExTraining;
import by.renvidex.myfitness.model.Exercise;
import by.renvidex.myfitness.model.Measurements;
import by.renvidex.myfitness.model.MeasurementsValue;
import by.renvidex.myfitness.model.Setting;
import by.renvidex.myfitness.model.Training;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.NumberUtil;
import by.renvidex.myfitness.view.ExportableGraphView;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchievementsFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept from onCreateView so that onResume can inflate result rows later.
     */
    private LayoutInflater inflater;
    /**
     * Maps an exercise id to the graph built for it. Each graph sits inside a wrapper, and that
     * wrapper (its parent) is what gets removed on a rebuild; onClick also uses this map to turn a
     * clicked view back into an exercise id.
     */
    private Map<Integer, View> trGraph = new HashMap<>();
    /**
     * Pager added on the previous resume, if any, so it can be removed before a new one is added.
     */
    private ViewPager photoPager;
    /**
     * Graph picked by the last share click; shareGraph reads it, including the call that follows a
     * permission result.
     */
    private View exportedGraph;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with no parent view. The weight graph from the layout gets this fragment as its
        // click listener, and onClick recognises it by its layout id.
        View view = inflater.inflate(R.layout.fragment_achievements, null);
        GraphView graph = view.findViewById(R.id.weightGraph);
        graph.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views are looked up through the activity, so this relies on the fragment's view already
        // being attached.
        final DBProvider provider = new DBProvider(getContext());
        Setting setting = provider.getSetting();
        final GraphView graph = getActivity().findViewById(R.id.weightGraph);
        TextView weightEmpty = getActivity().findViewById(R.id.weightEmpty);
        View weightGraph = getActivity().findViewById(R.id.weightGraphContainer);
        final ImageView shareWeight = getActivity().findViewById(R.id.shareWeight);

        graph.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setVerticalAxisTitle(getString(R.string.weight) + ", " + setting.getwUnit());
        shareWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the permission check so the graph is still known if sharing
                // continues in onRequestPermissionsResult.
                exportedGraph = graph;
                if(checkPermission()){
                    shareGraph();
                } else {
                    requestPermission();
                }
            }
        });

        // Up to the 10 latest weighings become points, with the date as x and the weight as y.
        // With none, the graph container is hidden and the empty message is shown instead.
        List<Weighing> weighings = provider.getLastWeighing(10);
        List<DataPoint> values = new ArrayList<>();
        for (Weighing weighing : weighings) {
            values.add(new DataPoint(weighing.getDate(), weighing.getValue()));
        }
        if (values.size() == 0) {
            weightGraph.setVisibility(View.GONE);
            weightEmpty.setVisibility(View.VISIBLE);
        } else {
            weightGraph.setVisibility(View.VISIBLE);
            weightEmpty.setVisibility(View.GONE);
            prepareGraph(graph, values, new DateFormatter());
        }

        createTrainingsGraph();

        // The pager is recreated on every resume and appended at the end of this layout, 200dp
        // high, so the old one must be removed first or pagers would pile up.
        LinearLayout achievementsFragment = getActivity().findViewById(R.id.achievementsFragment);
        if (photoPager != null) {
            achievementsFragment.removeView(photoPager);
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(getActivity(), 10);
        View photoEmpty = getActivity().findViewById(R.id.photosEmpty);
        if (photoAdapter.getCount() > 0) {
            photoPager = new ViewPager(getActivity());
            photoPager.setAdapter(photoAdapter);
            photoPager.setOffscreenPageLimit(1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(200));
            achievementsFragment.addView(photoPager, layoutParams);
            photoEmpty.setVisibility(View.GONE);
        } else {
            photoEmpty.setVisibility(View.VISIBLE);
        }

        // Each exercise with a completed training may add one row with its latest result; the
        // whole section is hidden when there are none.
        List<Integer> ids = provider.getCompleteExercisesTraining();
        getActivity().findViewById(R.id.lastResultCommonContainer).setVisibility(ids.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout lastResultContainer = getActivity().findViewById(R.id.lastResultContainer);
        // Rows from the previous resume are cleared before the exercise and measurement rows are
        // added again.
        lastResultContainer.removeAllViews();
        for (Integer id : ids) {
            Exercise exercise = provider.getExerciseById(id);
            if (!exercise.isShowLastResult()) {
                continue;
            }
            // Only the single latest training of this exercise is read, and index 0 is that entry.
            List<ExTraining> exTraining = provider.getLastExTrainingByIdEx(1, id);
            ExTraining item = exTraining.get(0);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.result_item, null);
            TextView resultNameText = view.findViewById(R.id.resultNameText);
            TextView resultValueText = view.findViewById(R.id.resultValueText);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dpToPx(3), 0, 0);
            lastResultContainer.addView(view, lp);
            resultNameText.setText(exercise.getName());
            // Builds one entry per approach joined by slashes; for example, three count approaches
            // of 10, 12 and 8 give 10/12/8.
            String value = "";
            for (int i = 0; i < exercise.getApproach(); i++) {
                switch (exercise.getType()) {
                    case ExerciseType.TYPE_WEIGHT:
                        // Repeats, an x, the weight as formatted by NumberUtil.formatFloatMax2,
                        // then the weight unit from settings.
                        value += String.valueOf(item.getRepeat().get(i)) +
                                "x" +
                                NumberUtil.formatFloatMax2(item.getValue().get(i)) +
                                setting.getwUnit() ;
                        break;
                    case ExerciseType.TYPE_TIME:
                        // The stored value is seconds, shown as m:ss: 125 gives minutes 2 and
                        // seconds 5, printed as 2:05, since seconds under 10 get a leading zero.
                        int seconds = item.getValue().get(i).intValue();
                        int minutes = seconds / 60;
                        seconds = seconds % 60;
                        value += String.valueOf(minutes) +
                                ':' +
                                ((seconds < 10) ? "0" + seconds : seconds) ;
                        break;
                    case ExerciseType.TYPE_COUNT:
                        value += String.valueOf(item.getRepeat().get(i));
                        break;
                    case ExerciseType.TYPE_LENGTH:
                        value += NumberUtil.formatFloatMax2(item.getValue().get(i)) +
                                setting.getlUnit() ;
                        break;
                }
                // No slash follows the last approach.
                if (i < exercise.getApproach() -1) {
                    value += "/" ;
                }
            }

            resultValueText.setText(value);
        }
        // The first measurement row gets 4dp more top margin (7dp instead of 3dp), which separates
        // the measurements from the exercise rows above.
        boolean first = true;
        for (Measurements m : provider.getAllMeasurements()) {
            if (!m.isShowLastResult()) {
                continue;
            }
            // Measurements with no recorded value are skipped. The rows shown are tinted with the
            // complete colour to set them apart.
            MeasurementsValue lastValue = provider.getLastMeasurementsValue(m.getId());
            if (lastValue == null) {
                continue;
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.result_item, null);
            view.setBackgroundColor(getResources().getColor(R.color.complete));
            TextView resultNameText = view.findViewById(R.id.resultNameText);
            TextView resultValueText = view.findViewById(R.id.resultValueText);
            resultNameText.setText(m.getName());
            resultValueText.setText(NumberUtil.formatFloatMax2(lastValue.getValue()) + setting.getbUnit());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dpToPx((first ? 4 : 0) + 3), 0, 0);
            lastResultContainer.addView(view, lp);
            first = false;
        }
    }

    /**
     * Rebuilds one graph for each completed exercise that has its graph enabled, plotting up to
     * its 10 latest trainings with the training date as x and a per-training total as y. Graphs
     * added on the previous call are removed first through trGraph.
     */
    private void createTrainingsGraph() {
        TextView exerciseEmpty = getActivity().findViewById(R.id.exerciseEmpty);
        LinearLayout exerciseContainer = getActivity().findViewById(R.id.exerciseContainer);

        DBProvider provider = new DBProvider(getActivity());

        List<Integer> completeExercisesTraining = provider.getCompleteExercisesTraining();

        exerciseEmpty.setVisibility((completeExercisesTraining.size() == 0) ? View.VISIBLE : View.GONE);

        for (Integer id : trGraph.keySet()) {
            // Removes the wrapper built by wrapGraph, not just the graph, so the share icon and
            // label go with it.
            exerciseContainer.removeView((View) trGraph.get(id).getParent());
        }
        trGraph.clear();

        for (Integer id : completeExercisesTraining) {
            Exercise exercise = provider.getExerciseById(id);

            if (!exercise.isShowGraph()) {
                continue;
            }

            List<ExTraining> lastExTrainingByIdEx = provider.getLastExTrainingByIdEx(10, id);

            List<DataPoint> values = new ArrayList<>();
            // Time exercises get a DateTimeFormatter for their labels; all other types get a
            // DateFormatter.
            DefaultLabelFormatter dlf = (exercise.getType().equals(ExerciseType.TYPE_TIME)) ? new DateTimeFormatter() : new DateFormatter();

            for (ExTraining exTraining : lastExTrainingByIdEx) {
                // The x value comes from the training's date, not from the ExTraining record.
                Training training = provider.getTrainingById(exTraining.getIdTr());
                double newValue = 0;

                // The weight total is the sum of weight times repeats per approach: 50 × 10 plus
                // 60 × 8 gives 980. Time and length sum the values and count sums the repeats; the
                // exercise type decides which one branch adds up.
                if (exercise.getType().equals(ExerciseType.TYPE_WEIGHT)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        newValue = newValue + (exTraining.getValue().get(i) * exTraining.getRepeat().get(i));
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_TIME)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        newValue = newValue + exTraining.getValue().get(i);
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_LENGTH)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        newValue = newValue + exTraining.getValue().get(i);
                    }
                }
                if (exercise.getType().equals(ExerciseType.TYPE_COUNT)) {
                    for (int i = 0; i < exercise.getApproach(); i++) {
                        newValue = newValue + exTraining.getRepeat().get(i);
                    }
                }
                values.add(new DataPoint(training.getDate(), newValue));
            }

            final GraphView graph = new ExportableGraphView(getActivity());

            graph.setBackgroundColor(getResources().getColor(R.color.background_light));
            graph.setTitleColor(getResources().getColor(R.color.text_app));
            graph.setTitle(exercise.getName());
            // A generated id lets onClick match a click to this graph in trGraph.
            graph.setId(View.generateViewId());
            setVTitle(graph, exercise);

            prepareGraph(graph, values, dlf);
            graph.setOnClickListener(this);

            wrapGraph(graph, exerciseContainer);

            // Keyed by the exercise's own id, which onClick sends to GraphActivity as the id
            // extra.
            trGraph.put(exercise.getId(), graph);
        }
    }

    /**
     * Wraps the graph in a RelativeLayout with a share icon at the top right, then appends the
     * wrapper to the container, 200dp high with 15dp below it. The 30dp right margin on the graph
     * keeps it clear of the icon.
     */
    private View wrapGraph(final GraphView graph, LinearLayout exerciseContainer) {
        RelativeLayout graphWrapper = new RelativeLayout(getContext());
        graphWrapper.setBackground(getResources().getDrawable(R.color.background_light));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.setMargins(0, dpToPx(5), dpToPx(5), 0);
        glp.setMargins(0, 0, dpToPx(30), 0);
        ImageView shareGraph = new ImageView(getContext());
        shareGraph.setBackgroundResource(R.drawable.ic_share_white_24dp);
        graphWrapper.addView(graph, glp);
        graphWrapper.addView(shareGraph, rlp);
        TextView shareText = new TextView(getContext());
        shareText.setText(R.string.share);
        shareText.setTextColor(getResources().getColor(R.color.text_app));
        shareText.setTextSize(8);
        shareText.setGravity(Gravity.CENTER);
        shareText.setMinWidth(dpToPx(24));
        shareText.setMinHeight(dpToPx(24));
        // Uses the same params as the icon, so the label sits over the icon's spot; its minimum
        // size is 24dp each way.
        graphWrapper.addView(shareText, rlp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(200));
        lp.setMargins(0, 0, 0, dpToPx(15));
        exerciseContainer.addView(graphWrapper, lp);
        shareGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same flow as the weight share button, but for this graph.
                exportedGraph = graph;
                if(checkPermission()){
                    shareGraph();
                } else {
                    requestPermission();
                }
            }
        });

        return graphWrapper;
    }

    /**
     * Renders exportedGraph to a bitmap and writes it as graph.jpg at the external storage root,
     * so each share overwrites the previous file. It then offers the file through a chooser as an
     * image/jpeg stream; any exception along the way ends in a short error toast.
     */
    private void shareGraph(){
        Bitmap image = getBitmapFromView(exportedGraph);
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "graph" + ".jpg");
            FileOutputStream fOut = new FileOutputStream(file);

            // Quality 100 is the highest JPEG quality. The stream is closed before the file is
            // handed to other apps.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();

            Uri photoURI = Uri.fromFile(file);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(share, getString(R.string.send_with)));

        } catch (Exception e) {
            Toast.makeText(getContext(), getString(R.string.share_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. Laying it out at the origin
     * first makes drawing start at 0,0, whatever its position in its parent.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(0,0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Converts density-independent pixels for the current display, truncating the result; at a
     * density of 2, 200dp gives 400px.
     */
    private int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Picks the axis title by exercise type. Each later check overrides only on a match, so a type
     * that matches none keeps an empty title; the weight and length titles carry the unit from
     * settings.
     */
    private void setVTitle(GraphView graph, Exercise exercise) {
        graph.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.text_app));
        Setting setting = new DBProvider(getActivity()).getSetting();
        String title = "";
        title = (exercise.getType().equals(ExerciseType.TYPE_WEIGHT)) ? getString(R.string.total_weight) + ", " + setting.getwUnit() : title;
        title = (exercise.getType().equals(ExerciseType.TYPE_TIME)) ? getString(R.string.total_time) : title;
        title = (exercise.getType().equals(ExerciseType.TYPE_LENGTH)) ? getString(R.string.total_distance) + ", " + setting.getlUnit() : title;
        title = (exercise.getType().equals(ExerciseType.TYPE_COUNT)) ? getString(R.string.total_quantity) : title;
        graph.getGridLabelRenderer().setVerticalAxisTitle(title);
    }

    /**
     * Styles the grid and labels, replaces any earlier series with one animated line built from
     * values, and sets manual x bounds padded around the data.
     */
    private void prepareGraph(GraphView graph, List<DataPoint> values, LabelFormatter formatter) {
        graph.getGridLabelRenderer().setGridColor(this.getContext().getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setHorizontalLabelsColor(this.getContext().getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setVerticalLabelsColor(this.getContext().getResources().getColor(R.color.text_app));
        graph.getGridLabelRenderer().setLabelFormatter(formatter);
        graph.getGridLabelRenderer().setHighlightZeroLines(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(7);
        graph.getGridLabelRenderer().setHorizontalLabelsAngle(90);
        graph.getGridLabelRenderer().setLabelsSpace(7);
        graph.getGridLabelRenderer().setTextSize(20f);
        graph.getGridLabelRenderer().reloadStyles();
        graph.removeAllSeries();
        graph.getViewport().setXAxisBoundsManual(true);

        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(values.toArray(new DataPoint[values.size()]));
        series.setAnimated(true);
        series.setColor(this.getContext().getResources().getColor(R.color.green));
        series.setDrawDataPoints(true);

        graph.addSeries(series);

        // Pad the x range on both sides; ranges under three days span at least one day
        int numberOfPoints = 10;
        // Spans are compared in milliseconds, where 24 * 60 * 60 * 1000 is one day.
        double mostLeftX = series.getLowestValueX();
        double mostRightX = series.getHighestValueX();
        // Under 8 days, the padding is a third of the span instead of a tenth. A single point
        // (span 0) has its left edge moved back a day, so the padding is 86,400,000 / 3 =
        // 28,800,000 ms, about 8 hours on each side. A 20-day span gets 2 days on each side.
        if (mostRightX - mostLeftX < 8 * 24 * 60 * 60 * 1000) {
            numberOfPoints = 3;
            if (mostRightX - mostLeftX < 3 * 24 * 60 * 60 * 1000){
                mostLeftX = Math.min(mostLeftX, mostRightX - 1 * 24 * 60 * 60 * 1000);
            }
        }

        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(mostLeftX - (mostRightX - mostLeftX) / numberOfPoints);
        graph.getViewport().setMaxX(mostRightX + (mostRightX - mostLeftX) / numberOfPoints);
    }

    /**
     * The weight graph is recognised by its layout id. Any other click is matched against the
     * generated ids of the exercise graphs, and a match opens GraphActivity with that exercise id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weightGraph) {
            Intent intent = new Intent(getContext(), GraphActivity.class);
            intent.putExtra("graphType", GraphType.WEIGHT);
            startActivity(intent);
        } else {
            for (Integer idTr : trGraph.keySet()) {
                if (v.getId() == trGraph.get(idTr).getId()) {
                    Intent intent = new Intent(getContext(), GraphActivity.class);
                    intent.putExtra("graphType", GraphType.TRAINING);
                    intent.putExtra("id", idTr);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Only the permission to write external storage is checked, since shareGraph writes the JPEG
     * there.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uses request code 1; the answer arrives in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts on the first grant result only: if granted, it shares the graph stored in
        // exportedGraph; otherwise it shows a long permission toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareGraph();
        } else {
            Toast.makeText(getContext(), getString(R.string.permission_error), Toast.LENGTH_LONG).show();
        }
    }
}
