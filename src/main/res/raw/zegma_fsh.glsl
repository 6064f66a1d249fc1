precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform vec2 u_Size;
uniform float u_Sigma;
// gaussian blur, sigma in pixels
void main() {
    vec4 sum = vec4(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            float w = exp(-float(i * i + j * j) / (2.0 * u_Sigma * u_Sigma + 0.0001));
            sum += w * texture2D(sTexture, vTexCoord + vec2(float(i), float(j)) / u_Size);
            n += w;
        }
    }
    gl_FragColor = sum / n;
}
