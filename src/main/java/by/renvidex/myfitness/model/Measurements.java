/*
 * A named kind of body measurement. MeasurementsValue records refer to it through idMeasurement,
 * and the two-argument constructor sets id and name together.
 */
package by.renvidex.myfitness.model;

public class Measurements {

    private int id;
    private String name;
    private boolean showLastResult;

    public Measurements() {
    }

    public Measurements(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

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

    public boolean isShowLastResult() {
        return showLastResult;
    }

    public void setShowLastResult(final boolean showLastResult) {
        this.showLastResult = showLastResult;
    }
}
