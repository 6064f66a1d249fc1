precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float u_Intensity;
uniform float u_Threshold;
uniform int u_BlurSize;
// the blurred picture cut into black and white at the threshold, by intensity
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 sum = vec3(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        if (i < -u_BlurSize || i > u_BlurSize) continue;
        sum += texture2D(sTexture, vTexCoord + vec2(float(i) * 0.002, 0.0)).rgb;
        sum += texture2D(sTexture, vTexCoord + vec2(0.0, float(i) * 0.002)).rgb;
        n += 2.0;
    }
    vec3 bw = vec3(step(u_Threshold, lum(sum / n)));
    gl_FragColor = vec4(mix(c.rgb, bw, u_Intensity), c.a);
}
