precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Radius;
uniform float u_BlendCoeff;
// blur over u_Radius (in texture units), mixed in by the blend coefficient
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec4 sum = vec4(0.0);
    for (int i = -2; i <= 2; i++) {
        for (int j = -2; j <= 2; j++) {
            sum += texture2D(sTexture, vTexCoord + vec2(float(i), float(j)) * u_Radius * 0.5);
        }
    }
    gl_FragColor = mix(c, sum / 25.0, u_BlendCoeff);
}
