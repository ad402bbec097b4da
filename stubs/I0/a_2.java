// Stand-in for the UMP consent SDK's FormError (not served).
package I0;

public final class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
