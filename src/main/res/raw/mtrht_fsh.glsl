precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float u_Scaling;
// halftone: the material tiled u_Scaling times is the dot screen, thresholded by the picture
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    float d = texture2D(u_Texture1, fract(vTexCoord * u_Scaling)).r;
    gl_FragColor = vec4(b.rgb * step(d, lum(b.rgb) + 0.1), b.a);
}
