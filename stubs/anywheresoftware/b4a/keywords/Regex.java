// Stand-in for the B4A runtime's Regex keyword object: java.util.regex helpers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.regex.Pattern;

public class Regex {

    /** Splits text around the pattern's matches; trailing empty strings are removed. */
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        return AbsObjectWrapper.ConvertToWrapper(new MatcherWrapper(), Pattern.compile(pattern).matcher(text));
    }

    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        /** Moves to the next match; false when there is none. */
        public boolean Find() {
            return getObject().find();
        }

        /** Where the group starts in the text, in the current match. */
        public int GetStart(int group) {
            return getObject().start(group);
        }
    }
}
