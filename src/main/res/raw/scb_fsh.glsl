precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
vec3 adjust(vec3 c, float s, float k, float br) {
    c = mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s);
    c = (c - 0.5) * k + 0.5;
    return clamp(c + br, 0.0, 1.0);
}
uniform float u_Saturation;
uniform float u_Contrast;
uniform float u_Brightness;
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    gl_FragColor = vec4(adjust(c.rgb, u_Saturation, u_Contrast, u_Brightness), c.a);
}
