package handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.preference.Preference;

import utils.StoreLinks;

/**
 * Click listener of several kinds. Kinds 3 and 4: the buy button of a pro-version row opens the pro
 * app's store page. Kind 5 closes the battery-saving dialog. Kind 7: a tap on LayoutMessenger's
 * status message opens the system's location settings, where location can be turned on.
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
            case 3:
            case 4:
                Context context = ((Preference) target).getContext();
                StoreLinks.openStorePage(context, context.getString(2131886440));
                break;
            case 5:
                ((Dialog) target).dismiss();
                break;
            case 7:
                View messenger = (View) target;
                messenger.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                break;
        }
    }
}
