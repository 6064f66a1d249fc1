precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float quantify;
// brightness cut into quantify levels, hue kept
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    float l = lum(c.rgb);
    float q = floor(l * quantify + 0.5) / quantify;
    gl_FragColor = vec4(clamp(c.rgb * q / max(l, 0.001), 0.0, 1.0), c.a);
}
