precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float u_Intensity;
uniform vec3 u_Colour;
// the grey picture tinted with u_Colour, mixed in by intensity
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    gl_FragColor = vec4(mix(c.rgb, lum(c.rgb) * u_Colour, u_Intensity), c.a);
}
