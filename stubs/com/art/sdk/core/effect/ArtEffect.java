package com.art.sdk.core.effect;

/**
 * Stand-in for the art-effect SDK's native effect handle: the model-based styles it runs are
 * not rendered in this build, so it holds nothing and destroy() has nothing to free.
 */
public class ArtEffect {
    public void destroy() {
    }
}
