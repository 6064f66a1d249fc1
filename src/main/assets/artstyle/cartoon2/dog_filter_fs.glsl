precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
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
// difference of gaussians on the brightness: dark lines on white
void main() {
    float d = lum(gauss(sigma1).rgb) - lum(gauss(sigma2).rgb);
    float line = clamp(1.0 + d * strength, 0.0, 1.0);
    gl_FragColor = vec4(vec3(step(0.5, line) * line), 1.0);
}
