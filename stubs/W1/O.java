// Stand-in for the UMP consent SDK's consent component (not served): a_4() is the ConsentInformation,
// b the consent form, available before and after it is shown.
package W1;

import com.google.android.gms.ump.ConsentForm;
import com.google.android.gms.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicReference;

public final class O {
    private final ConsentInformation information;
    public final AtomicReference<ConsentForm> b = new AtomicReference<>();

    O(c_2 sdk) {
        this.information = new ConsentInformation(sdk, this);
        b.set(new ConsentForm(information));
    }

    public Object a_4() {
        return information;
    }
}
