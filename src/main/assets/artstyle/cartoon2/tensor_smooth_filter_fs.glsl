precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform float kRadius;
uniform vec2 size;
// box mean of the tensor over kRadius pixels
void main() {
    vec4 sum = vec4(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            if (abs(float(i)) > kRadius || abs(float(j)) > kRadius) continue;
            sum += texture2D(inputImageTexture, vCoord + vec2(float(i), float(j)) / size);
            n += 1.0;
        }
    }
    gl_FragColor = sum / max(n, 1.0);
}
