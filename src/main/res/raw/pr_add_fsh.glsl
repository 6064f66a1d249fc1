precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Intensity;
uniform int u_BlurSize;
// box blur of u_BlurSize steps, mixed in by intensity
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec4 sum = vec4(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            if (i < -u_BlurSize || i > u_BlurSize || j < -u_BlurSize || j > u_BlurSize) continue;
            sum += texture2D(sTexture, vTexCoord + vec2(float(i), float(j)) * 0.002);
            n += 1.0;
        }
    }
    gl_FragColor = mix(c, sum / n, u_Intensity);
}
