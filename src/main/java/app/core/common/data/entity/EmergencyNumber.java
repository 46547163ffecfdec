package app.core.common.data.entity;

/**
 * An emergency contact the user keeps on the phone (table EmergencyNumber): a name and the number
 * to call.
 */
public class EmergencyNumber {

    public int id;
    public String name;
    public String number;

    public EmergencyNumber(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
