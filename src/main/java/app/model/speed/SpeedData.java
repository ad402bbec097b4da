package app.model.speed;

/** The state of a measurement. */
public enum SpeedData {
    PREPARATION,
    READY,
    PLAY,
    PAUSE,
    FINISH,
    ABORT
}
