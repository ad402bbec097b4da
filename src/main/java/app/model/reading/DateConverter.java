package app.model.reading;

/**
 * The Date/Long converter of the session table: a Date is stored as its epoch milliseconds. The
 * adapters inline the conversion. kind selects the role of this merged class; 15 is the converter.
 */
public final class DateConverter {
    public final int kind;

    public DateConverter(int kind) {
        this.kind = kind;
    }
}
