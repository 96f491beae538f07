/*
 * Holds everything recorded for one date: its photo, training, weighing and measurement values.
 * The date can be set but has no getter here.
 */
package by.renvidex.myfitness.model;

import java.util.Date;
import java.util.List;

public class Day {

    private Date date;
    private Photo photo;
    private Training training;
    private Weighing weighing;
    private List<MeasurementsValue> measurements;

    public void setDate(final Date date) {
        this.date = date;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(final Photo photo) {
        this.photo = photo;
    }

    public Training getTraining() {
        return training;
    }

    public void setTraining(final Training training) {
        this.training = training;
    }

    public Weighing getWeighing() {
        return weighing;
    }

    public void setWeighing(final Weighing weighing) {
        this.weighing = weighing;
    }

    public List<MeasurementsValue> getMeasurements() {
        return measurements;
    }

    public void setMeasurements(final List<MeasurementsValue> measurements) {
        this.measurements = measurements;
    }
}
