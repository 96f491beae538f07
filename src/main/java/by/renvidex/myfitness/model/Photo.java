/*
 * A photo recorded for a date, with the file stored as a string.
 */
package by.renvidex.myfitness.model;

import java.util.Date;

public class Photo {

    private int id;
    private Date date;
    private String file;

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

    public String getFile() {
        return file;
    }

    public void setFile(final String file) {
        this.file = file;
    }
}
