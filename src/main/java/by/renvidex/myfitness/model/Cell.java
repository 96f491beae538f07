/*
 * Per-date flags marking what is recorded on a calendar day: a photo, a weighing, a training,
 * whether that training is complete, and a measurement. ScheduleFragment loads these from the
 * database as the calendar's "cells" data.
 */
package by.renvidex.myfitness.model;

import java.util.Date;

public class Cell {

    private Date date;
    private boolean photo;
    private boolean weighing;
    private boolean training;
    /**
     * Kept separate from training, so a day can have a training that is not complete.
     */
    private boolean completeTraining;
    private boolean measurement;

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(final boolean photo) {
        this.photo = photo;
    }

    public boolean isWeighing() {
        return weighing;
    }

    public void setWeighing(final boolean weighing) {
        this.weighing = weighing;
    }

    public boolean isTraining() {
        return training;
    }

    public void setTraining(final boolean training) {
        this.training = training;
    }

    public boolean isCompleteTraining() {
        return completeTraining;
    }

    public void setCompleteTraining(final boolean completeTraining) {
        this.completeTraining = completeTraining;
    }

    public boolean isMeasurement() {
        return measurement;
    }

    public void setMeasurement(final boolean measurement) {
        this.measurement = measurement;
    }
}
