package prilaren.com.pack.bean;

import java.util.List;

/**
 * One group of glitches in config/glitch.json.
 */
public class GlitchGroup {
    public List<Glitch> glitches;
}
