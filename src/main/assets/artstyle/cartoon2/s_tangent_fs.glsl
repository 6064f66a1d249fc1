precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
// tangent (edge direction) of the smoothed tensor, stored as xy * 0.5 + 0.5
vec2 eigen(vec3 g) {
    float e = g.x;
    float gg = g.y;
    float f = g.z * 2.0 - 1.0;
    float lambda = 0.5 * (e + gg + sqrt((e - gg) * (e - gg) + 4.0 * f * f));
    vec2 v = vec2(lambda - e, -f);
    return length(v) > 0.0 ? normalize(v) : vec2(0.0, 1.0);
}
void main() {
    vec2 t = eigen(texture2D(inputImageTexture, vCoord).rgb);
    gl_FragColor = vec4(t * 0.5 + 0.5, 0.0, 1.0);
}
