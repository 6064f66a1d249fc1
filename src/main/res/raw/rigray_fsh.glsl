precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    gl_FragColor = vec4(vec3(lum(c.rgb)), c.a);
}
