/*
 * Checks that joinToString uses each argument passed and its defaults for those left out.
 */
package app.calvalor.task;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import kotlin.sequences.Sequence;

public class BitmapUtilsJoinTest {
    @Test
    public void joinUsesThePassedPrefixPostfixTruncatedAndTransform() {
        Sequence<String> letters = () -> Arrays.asList("a", "b", "c").iterator();
        // Limit 2 keeps "a" and "b", then "~" stands for the rest; the transform upper-cases each.
        assertEquals("<A|B|~>", BitmapUtils.joinToString(letters, "|", "<", ">", 2, "~",
                s -> s.toString().toUpperCase(), 0));
        assertEquals("a, b, c", BitmapUtils.joinToString(letters, null, null, null, 0, null, null, 0x3f));
    }
}
