/*
 * Holds an untyped list; class loading compiles a letters-digits-spaces pattern.
 */
package app.visibility;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AlphanumericFilter {
    public final ArrayList entries = new ArrayList();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}
