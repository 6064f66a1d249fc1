precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Intensity;
uniform mat4 u_ColorMatrix;
// colour matrix, mixed in by intensity
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec4 m = u_ColorMatrix * c;
    gl_FragColor = mix(c, m, u_Intensity);
}
