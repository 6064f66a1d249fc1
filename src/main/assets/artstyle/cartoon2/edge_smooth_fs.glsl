precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 size;
uniform float threshold;
// where the local contrast passes threshold, the 3x3 mean softens the jagged edge
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec4 sum = vec4(0.0);
    float lo = 1.0;
    float hi = 0.0;
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            vec4 s = texture2D(inputImageTexture, vCoord + vec2(float(i), float(j)) / size);
            sum += s;
            lo = min(lo, lum(s.rgb));
            hi = max(hi, lum(s.rgb));
        }
    }
    gl_FragColor = hi - lo > threshold ? sum / 9.0 : c;
}
