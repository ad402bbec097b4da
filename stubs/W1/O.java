// Stand-in for the UMP consent SDK's consent component (not served): a_4() is the ConsentInformation,
// b the consent form, available before and after it is shown.
package W1;

import java.util.concurrent.atomic.AtomicReference;

public final class O {
    private final T_2 information;
    public final AtomicReference<k_2> b = new AtomicReference<>();

    O(c_2 sdk) {
        this.information = new T_2(sdk, this);
        b.set(new k_2(information));
    }

    public Object a_4() {
        return information;
    }
}
