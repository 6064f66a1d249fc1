precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float threshold;
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    gl_FragColor = vec4(vec3(step(threshold, lum(c.rgb))), 1.0);
}
