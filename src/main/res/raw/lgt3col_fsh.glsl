precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform vec3 u_LightColour;
uniform vec3 u_MediumColour;
uniform vec3 u_DarkColour;
// three tones by brightness
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float g = lum(c.rgb);
    vec3 r = g > 0.66 ? u_LightColour : (g > 0.33 ? u_MediumColour : u_DarkColour);
    gl_FragColor = vec4(r, c.a);
}
