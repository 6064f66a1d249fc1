precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
// a direction stored as rgb = xy * 0.5 + 0.5
vec2 dirAt(vec2 p) { return normalize(texture2D(inputTexture2, p).xy * 2.0 - 1.0 + vec2(0.00001, 0.0)); }
uniform vec2 size;
// mean along the direction field in inputTexture2, following it step by step
void main() {
    vec4 sum = texture2D(inputImageTexture, vCoord);
    vec2 p = vCoord;
    vec2 q = vCoord;
    for (int i = 0; i < 4; i++) {
        p += dirAt(p) / size;
        q -= dirAt(q) / size;
        sum += texture2D(inputImageTexture, p) + texture2D(inputImageTexture, q);
    }
    gl_FragColor = sum / 9.0;
}
