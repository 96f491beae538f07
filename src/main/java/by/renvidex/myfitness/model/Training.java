/*
 * A training for one date with a note, a completion flag and its exercises. TrainingActivity saves
 * a new one built from the form each time and lists exercises in screen order.
 */
package by.renvidex.myfitness.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Training {

    private int id;
    private Date date;
    private String note;
    private boolean complete;
    private List<ExTraining> exercise = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(final boolean complete) {
        this.complete = complete;
    }

    public List<ExTraining> getExercise() {
        return exercise;
    }

    public void setExercise(final List<ExTraining> exercise) {
        this.exercise = exercise;
    }
}
