// Stand-in for the cast framework's logger: a tag and message formatting.
package com.logging;

public class LogHelper {
    public final String tag;

    public LogHelper(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object[] args) {
        return String.format(message, args);
    }
}
