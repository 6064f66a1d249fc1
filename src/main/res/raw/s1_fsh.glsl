precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Saturation;
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    vec3 g = vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114)));
    gl_FragColor = vec4(clamp(mix(g, c.rgb, u_Saturation), 0.0, 1.0), c.a);
}
