package app.effect.manager;

import app.gl.BlendFilter;

import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.Blend;

/**
 * The blend modes that cartoon materials and mix decorations are laid on with: one Blend per
 * BlendFilter.Mode, its id being its index (0 is Blend.original, NORMAL).
 */
public class BlendManager {
    public static final BlendManager instance = new BlendManager();

    public final List<Blend> blends = new ArrayList<>();

    public BlendManager() {
        blends.add(Blend.original);
        for (BlendFilter.Mode mode : BlendFilter.Mode.values()) {
            if (mode != BlendFilter.Mode.NORMAL) {
                String name = mode.name().charAt(0) + mode.name().substring(1).toLowerCase();
                blends.add(new Blend(blends.size(), name, mode, name + ".png", 0));
            }
        }
    }

    /** The blend at a list index, or null outside the list. */
    public Blend getBlend(int index) {
        return index >= 0 && index < blends.size() ? blends.get(index) : null;
    }

    /** The blend with this id, or null. */
    public Blend findBlend(int id) {
        for (Blend blend : blends) {
            if (blend.id == id) {
                return blend;
            }
        }
        return null;
    }
}
