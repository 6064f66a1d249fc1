precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_TexelWidth;
uniform float u_TexelHeight;
// 3x3 box blur, one texel steps
void main() {
    vec4 sum = vec4(0.0);
    for (int i = -1; i <= 1; i++) {
        for (int j = -1; j <= 1; j++) {
            sum += texture2D(sTexture, vTexCoord + vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight));
        }
    }
    gl_FragColor = sum / 9.0;
}
