package data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colouring screen's palette: the "colorful" entry (opens the colour picker), the
 * "colorPicker" entry (picks a colour from the picture), then the fixed swatches as "#RRGGBB".
 */
public class ColorRepository {
    public static volatile ColorRepository instance;

    private final List<String> colors = new ArrayList<>(Arrays.asList(
            "colorful", "colorPicker",
            "#FFFFFF", "#000000", "#7F7F7F", "#E53935", "#FB8C00", "#FDD835", "#43A047",
            "#00ACC1", "#1E88E5", "#3949AB", "#8E24AA", "#D81B60", "#6D4C41", "#F5CBA7"));

    public List<String> getColors() {
        return colors;
    }
}
