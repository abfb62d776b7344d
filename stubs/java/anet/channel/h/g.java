// Replacement of a string helper from a push library's network layer: c(s) is true when s is null,
// empty or only whitespace.
package anet.channel.h;

public class g {
    public static boolean c(String s) {
        return s == null || s.trim().isEmpty();
    }
}
