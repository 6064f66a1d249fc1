precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform vec2 size;
uniform float sigma1;
uniform float sigma2;
uniform float strength;
vec4 gauss(float sigma) {
    vec4 sum = vec4(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            float w = exp(-float(i * i + j * j) / (2.0 * sigma * sigma));
            sum += w * texture2D(inputImageTexture, vCoord + vec2(float(i), float(j)) / size);
            n += w;
        }
    }
    return sum / n;
}
// difference of gaussians per colour channel: the colours with dark lines along their edges
void main() {
    vec4 a = gauss(sigma1);
    vec3 d = a.rgb - gauss(sigma2).rgb;
    float line = clamp(1.0 + min(min(d.r, d.g), d.b) * strength, 0.0, 1.0);
    gl_FragColor = vec4(a.rgb * line, 1.0);
}
