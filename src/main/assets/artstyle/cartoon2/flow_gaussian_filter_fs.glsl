precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
// a direction stored as rgb = xy * 0.5 + 0.5
vec2 dirAt(vec2 p) { return normalize(texture2D(inputTexture2, p).xy * 2.0 - 1.0 + vec2(0.00001, 0.0)); }
uniform vec2 size;
// gaussian blur along the direction field in inputTexture2
void main() {
    vec2 d = dirAt(vCoord) / size;
    vec4 sum = texture2D(inputImageTexture, vCoord);
    float n = 1.0;
    for (int i = 1; i <= 4; i++) {
        float w = exp(-float(i * i) / 8.0);
        sum += w * (texture2D(inputImageTexture, vCoord + d * float(i)) + texture2D(inputImageTexture, vCoord - d * float(i)));
        n += 2.0 * w;
    }
    gl_FragColor = sum / n;
}
