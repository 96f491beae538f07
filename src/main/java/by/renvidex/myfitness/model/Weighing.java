/*
 * One body weight reading for a date. WeighingActivity works with values to one decimal place.
 */
package by.renvidex.myfitness.model;

import java.util.Date;

public class Weighing {

    private int id;
    private Date date;
    private float value;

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

    public float getValue() {
        return value;
    }

    public void setValue(final float value) {
        this.value = value;
    }
}
