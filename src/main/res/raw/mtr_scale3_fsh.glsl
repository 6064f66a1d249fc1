precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
uniform float u_Scaling;
// the mask tiled u_Scaling times, as a screen
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, fract(vTexCoord * u_Scaling)).rgb;
    gl_FragColor = vec4(1.0 - (1.0 - b.rgb) * (1.0 - m), b.a);
}
