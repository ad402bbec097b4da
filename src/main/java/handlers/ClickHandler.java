package handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click listener of several kinds. Kind 7: a tap on LayoutMessenger's status message opens the
 * system's location settings, where location can be turned on.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                View messenger = (View) target;
                messenger.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
    }
}
