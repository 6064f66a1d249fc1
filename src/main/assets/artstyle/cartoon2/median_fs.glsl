precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform vec2 size;
// median of the 3x3 neighbourhood, per channel (min/max network)
void main() {
    vec3 v[9];
    for (int i = 0; i < 3; i++) {
        for (int j = 0; j < 3; j++) {
            v[i * 3 + j] = texture2D(inputImageTexture, vCoord + vec2(float(i - 1), float(j - 1)) / size).rgb;
        }
    }
    for (int i = 0; i < 5; i++) {
        for (int j = 0; j < 8; j++) {
            if (j < 8 - i) {
                vec3 a = v[j];
                vec3 b = v[j + 1];
                v[j] = min(a, b);
                v[j + 1] = max(a, b);
            }
        }
    }
    gl_FragColor = vec4(v[4], 1.0);
}
