precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
// posterised colour with dark ink where the picture is dark
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 p = floor(c.rgb * 4.0 + 0.5) / 4.0;
    float ink = step(0.2, lum(c.rgb));
    gl_FragColor = vec4(p * ink, c.a);
}
