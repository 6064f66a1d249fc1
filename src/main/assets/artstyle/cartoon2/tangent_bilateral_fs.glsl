precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputTexture2;
// a direction stored as rgb = xy * 0.5 + 0.5
vec2 dirAt(vec2 p) { return normalize(texture2D(inputTexture2, p).xy * 2.0 - 1.0 + vec2(0.00001, 0.0)); }
uniform vec2 size;
uniform float sigmaR;
// bilateral filter along the direction field in inputTexture2
void main() {
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec2 d = dirAt(vCoord) / size;
    vec4 sum = c;
    float n = 1.0;
    for (int i = 1; i <= 5; i++) {
        float fi = float(i);
        float ws = exp(-fi * fi / 18.0);
        vec4 a = texture2D(inputImageTexture, vCoord + d * fi);
        vec4 b = texture2D(inputImageTexture, vCoord - d * fi);
        float wa = ws * exp(-dot(a.rgb - c.rgb, a.rgb - c.rgb) / (2.0 * sigmaR * sigmaR + 0.0001));
        float wb = ws * exp(-dot(b.rgb - c.rgb, b.rgb - c.rgb) / (2.0 * sigmaR * sigmaR + 0.0001));
        sum += a * wa + b * wb;
        n += wa + wb;
    }
    gl_FragColor = sum / n;
}
