package fragments;

/** The activity that hosts the history drawer; a session picked there opens its statistics. */
public interface ActivityHost {
}
