attribute vec4 aPosition;
attribute vec2 aTexCoord;
attribute vec4 aParams0;
attribute float aParams1;
uniform vec2 uAnchor;
uniform float uStrength;
uniform float uSize;
uniform float uPointSizeFactor;
varying vec2 vTexCoord;
varying float vFade;
// each point drifts towards the anchor by the progress and its own random speed
void main() {
    float t = clamp((uStrength - 0.5) * 2.0 * (0.5 + aParams0.x), 0.0, 1.0);
    vec2 pos = mix(aPosition.xy, uAnchor + (aParams0.yz - 0.5) * 0.2, t);
    gl_Position = vec4(pos, aParams1 * 0.1, 1.0);
    gl_PointSize = max(1.0, 4.0 * uSize * (0.5 + uPointSizeFactor) * (0.5 + aParams0.w));
    vTexCoord = aTexCoord;
    vFade = 1.0 - t;
}
