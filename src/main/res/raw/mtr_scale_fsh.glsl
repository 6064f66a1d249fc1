precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
uniform float u_Scaling;
// the mask tiled u_Scaling times, multiplied over the picture
void main() {
    vec4 b = texture2D(sTexture, vTexCoord);
    vec3 m = texture2D(u_Texture1, fract(vTexCoord * u_Scaling)).rgb;
    gl_FragColor = vec4(b.rgb * m, b.a);
}
