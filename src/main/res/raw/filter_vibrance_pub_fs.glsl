precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float xs[7];
uniform float ys[7];
uniform float ms[7];
uniform float intensity;
// vibrance: saturation (0..255) mapped through the cubic Hermite curve with knots xs, ys and
// slopes ms, mixed in by intensity; the blurred second input keeps flat areas calm
float curve(float x) {
    float y = ys[6];
    for (int i = 0; i < 6; i++) {
        if (x >= xs[i] && x <= xs[i + 1]) {
            float h = max(xs[i + 1] - xs[i], 0.0001);
            float t = (x - xs[i]) / h;
            float t2 = t * t;
            float t3 = t2 * t;
            y = (2.0 * t3 - 3.0 * t2 + 1.0) * ys[i] + (t3 - 2.0 * t2 + t) * h * ms[i]
                + (-2.0 * t3 + 3.0 * t2) * ys[i + 1] + (t3 - t2) * h * ms[i + 1];
            break;
        }
    }
    return y;
}
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec3 b = texture2D(inputImageTexture2, textureCoordinate).rgb;
    float mx = max(c.r, max(c.g, c.b));
    float mn = min(c.r, min(c.g, c.b));
    float s = (mx - mn) * 255.0;
    float gain = s > 0.5 ? curve(s) / s : 1.0;
    float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 v = clamp(vec3(g) + (c.rgb - vec3(g)) * gain, 0.0, 1.0);
    float calm = 1.0 - clamp(length(c.rgb - b) * 4.0, 0.0, 1.0);
    gl_FragColor = vec4(mix(c.rgb, v, intensity * (0.5 + 0.5 * calm)), c.a);
}
