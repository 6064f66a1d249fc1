precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_TexelWidth;
uniform float u_TexelHeight;
uniform float u_BlurSize;
// 5x5 box blur with steps of u_BlurSize texels
void main() {
    vec2 s = vec2(u_TexelWidth, u_TexelHeight) * u_BlurSize;
    vec4 sum = vec4(0.0);
    for (int i = -2; i <= 2; i++) {
        for (int j = -2; j <= 2; j++) {
            sum += texture2D(sTexture, vTexCoord + vec2(float(i), float(j)) * s);
        }
    }
    gl_FragColor = sum / 25.0;
}
