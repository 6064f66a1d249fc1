precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec2 u_Size;
uniform float u_Sigma;
// slot 1 where slot 0 is not darker than its gaussian blur (sigma in pixels), ink elsewhere
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 sum = vec3(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        float w = exp(-float(i * i) / (2.0 * u_Sigma * u_Sigma + 0.0001));
        sum += w * texture2D(sTexture, vTexCoord + vec2(float(i), 0.0) / u_Size).rgb;
        sum += w * texture2D(sTexture, vTexCoord + vec2(0.0, float(i)) / u_Size).rgb;
        n += 2.0 * w;
    }
    float edge = smoothstep(0.0, 0.05, lum(sum / n) - lum(c.rgb));
    vec4 t = texture2D(u_Texture1, vTexCoord);
    gl_FragColor = vec4(t.rgb * (1.0 - edge), t.a);
}
