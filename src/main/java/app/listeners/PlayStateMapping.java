/*
 * Holds a static lookup table that is filled once when the class loads and read by click handlers
 * switching over SpeedData.
 */
package app.listeners;

import app.model.speed.SpeedData;

// Maps SpeedData ordinals to the case labels used by switches over the state
public abstract class PlayStateMapping {

    public static final int[] $SwitchMap$app$model$speed$SpeedData;

    static {
        // Ordinal n gets label n+1, so ordinal 2 maps to 3; slots left unset stay 0, which matches
        // no case and falls to default.
        int[] order = new int[SpeedData.values().length];
        try {
            order[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            order[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            order[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            order[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            order[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$speed$SpeedData = order;
    }

}
