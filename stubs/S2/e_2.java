// Stand-in for the UMP consent SDK's ConsentRequestParameters (not served).
package S2;

public final class e_2 {
    public e_2(int kind) {
    }
}
