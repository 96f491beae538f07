/*
 * One dated value of a body measurement. idMeasurement holds the id of the Measurements kind it
 * belongs to, and Day holds a list of these for a date.
 */
package by.renvidex.myfitness.model;

import java.util.Date;

public class MeasurementsValue {

    private int id;
    private int idMeasurement;
    private Date date;
    private float value;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public int getIdMeasurement() {
        return idMeasurement;
    }

    public void setIdMeasurement(final int idMeasurement) {
        this.idMeasurement = idMeasurement;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(final float value) {
        this.value = value;
    }
}
