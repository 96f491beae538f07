/*
 * An exercise definition. The type string chooses which fields TrainingActivity shows, and
 * approach is how many approach rows are visible. Two flags control whether the last result and a
 * graph are shown.
 */
package by.renvidex.myfitness.model;

public class Exercise {

    private int id;
    private String name;
    private String type;
    private int approach;
    private boolean showLastResult;
    private boolean showGraph;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public int getApproach() {
        return approach;
    }

    public void setApproach(final int approach) {
        this.approach = approach;
    }

    public boolean isShowLastResult() {
        return showLastResult;
    }

    public void setShowLastResult(final boolean showLastResult) {
        this.showLastResult = showLastResult;
    }

    public boolean isShowGraph() {
        return showGraph;
    }

    public void setShowGraph(final boolean showGraph) {
        this.showGraph = showGraph;
    }
}
