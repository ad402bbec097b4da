package B2;

/**
 * The Date/Long converter of the session table: a Date is stored as its epoch milliseconds. The
 * adapters inline the conversion. kind selects the role of this merged class; 15 is the converter.
 */
public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
