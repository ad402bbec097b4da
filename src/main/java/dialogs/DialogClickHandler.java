package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.calbetec.common.activities.ActivityAbout;
import org.calbetec.speedometer.activities.ActivityHelp;

/**
 * The buttons of the disclaimer dialog. Each closes the dialog; kind 0 (info) then opens the
 * help screen and kind 2 (learn more) the about screen. The two-argument form is the OK button.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogClickHandler(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DialogClickHandler(Dialog dialog, Activity activity) {
        this(activity, dialog, 1);
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, ActivityHelp.class));
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity, ActivityAbout.class));
                break;
            default:
                break;
        }
    }
}
