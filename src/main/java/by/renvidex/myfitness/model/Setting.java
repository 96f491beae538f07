/*
 * Unit labels from settings. wUnit labels weights and lUnit labels distances in the training and
 * weighing screens. The id has a setter but no getter.
 */
package by.renvidex.myfitness.model;

public class Setting {

    private int id;
    private String wUnit;
    private String lUnit;
    private String bUnit;

    public void setId(final int id) {
        this.id = id;
    }

    public String getwUnit() {
        return wUnit;
    }

    public void setwUnit(final String wUnit) {
        this.wUnit = wUnit;
    }

    public String getlUnit() {
        return lUnit;
    }

    public void setlUnit(final String lUnit) {
        this.lUnit = lUnit;
    }

    public String getbUnit() {
        return bUnit;
    }

    public void setbUnit(final String bUnit) {
        this.bUnit = bUnit;
    }
}
