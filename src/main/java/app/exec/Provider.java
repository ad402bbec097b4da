package app.exec;

/** The type of the shared instance InstanceHolder provides. */
public interface Provider {
}
