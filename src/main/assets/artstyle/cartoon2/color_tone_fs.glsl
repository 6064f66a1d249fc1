precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform float strength;
// a warm tone mixed in by strength
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec3 warm = clamp(c.rgb * vec3(1.1, 1.0, 0.85) + vec3(0.03, 0.01, 0.0), 0.0, 1.0);
    gl_FragColor = vec4(mix(c.rgb, warm, strength), c.a);
}
