/*
 * One exercise inside a training. idTr links to the training and idEx to the exercise. value and
 * repeat are parallel per-approach lists with no setters, so callers fill them in place.
 * TrainingActivity writes ten entries to each.
 */
package by.renvidex.myfitness.model;

import java.util.ArrayList;
import java.util.List;

public class ExTraining {

    private int id;
    private int idTr;
    private int idEx;
    private List<Float> value = new ArrayList<>();
    private List<Integer> repeat = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getIdTr() {
        return idTr;
    }

    public void setIdTr(final int idTr) {
        this.idTr = idTr;
    }

    public int getIdEx() {
        return idEx;
    }

    public void setIdEx(final int idEx) {
        this.idEx = idEx;
    }

    public List<Float> getValue() {
        return value;
    }

    public List<Integer> getRepeat() {
        return repeat;
    }
}
