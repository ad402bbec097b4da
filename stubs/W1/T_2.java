// Stand-in for the UMP consent SDK's ConsentInformation (not served): a() is the consent status,
// REQUIRED (2) until a form is shown, then OBTAINED (3); c.b.get() != null is isConsentFormAvailable;
// b is the SDK, d and e the request lock and flag.
package W1;

public final class T_2 {
    public final c_2 b;
    public final O c;
    public final Object d = new Object();
    public boolean e;
    int status = 2;

    T_2(c_2 sdk, O component) {
        this.b = sdk;
        this.c = component;
    }

    public int a() {
        return status;
    }
}
