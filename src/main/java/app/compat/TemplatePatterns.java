package app.compat;

import java.util.regex.Pattern;

public abstract class TemplatePatterns {
    public static final int DEFAULT;

    static {
        // DEFAULT is always 0. The pattern below is compiled once, at class load.
        DEFAULT = 0;
        // The ${...} placeholder pattern is compiled but not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
