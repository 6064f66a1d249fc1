precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
// a direction stored as rgb = xy * 0.5 + 0.5
vec2 dirAt(vec2 p) { return normalize(texture2D(inputTexture2, p).xy * 2.0 - 1.0 + vec2(0.00001, 0.0)); }
uniform vec2 size;
// shock filter: across the edge (direction field in inputTexture2) take the darker or the lighter
// neighbour by the sign of the second derivative, which sharpens the edge
void main() {
    vec2 d = dirAt(vCoord) / size;
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec4 a = texture2D(inputImageTexture, vCoord + d * 2.0);
    vec4 b = texture2D(inputImageTexture, vCoord - d * 2.0);
    float lap = lum(a.rgb) + lum(b.rgb) - 2.0 * lum(c.rgb);
    vec4 lo = lum(a.rgb) < lum(b.rgb) ? a : b;
    vec4 hi = lum(a.rgb) < lum(b.rgb) ? b : a;
    gl_FragColor = lap > 0.0 ? lo : (lap < 0.0 ? hi : c);
}
