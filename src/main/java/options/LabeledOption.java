package options;

/** An enum setting that is stored and shown by its localized display name. */
public interface LabeledOption {
    String getDisplayName();

    /** The constant with that display name; an unknown name gives the receiver itself. */
    Enum fromDisplayName(String displayName);
}
