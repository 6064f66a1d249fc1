package album;

import com.calvinia.cartoon.bean.AiEffectInfo;

/**
 * Where the current album visit started: from the home screen's AI-effects list (with the effect
 * that was tapped) or from a feature tile. Result screens read it for their one-more button.
 */
public class AlbumEntry {
    public static final AlbumEntry instance = new AlbumEntry();

    public boolean fromAiEffects;
    public AiEffectInfo aiEffectInfo;
}
