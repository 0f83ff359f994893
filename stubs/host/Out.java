// Stand-in host's output: each line a player would see or hear, printed and kept for tests.
package host;

import java.util.ArrayList;
import java.util.List;

public class Out {
    public static final List<String> LINES = new ArrayList<>();

    public static synchronized void line(String text) {
        LINES.add(text);
        System.out.println(text);
    }
}
