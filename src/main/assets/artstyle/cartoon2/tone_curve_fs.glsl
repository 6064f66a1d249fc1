precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform float gamma;
uniform float strength;
// gamma, then an S curve mixed in by strength
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec3 g = pow(c.rgb, vec3(gamma));
    vec3 s = g * g * (3.0 - 2.0 * g);
    gl_FragColor = vec4(mix(g, s, strength), c.a);
}
