package by.renvidex.myfitness.view;

import android.content.Context;

import com.jjoe64.graphview.GraphView;

/*the GraphView that the achievements screen makes in code and shares as a JPEG*/
public class ExportableGraphView extends GraphView {

    public ExportableGraphView(final Context context) {
        super(context);
    }
}
