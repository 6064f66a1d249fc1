precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform sampler2D u_Texture1;
vec3 adjust(vec3 c, float s, float k, float br) {
    c = mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s);
    c = (c - 0.5) * k + 0.5;
    return clamp(c + br, 0.0, 1.0);
}
uniform float u_Saturation;
uniform float u_Contrast;
uniform float u_Brightness;
// 512x512 LUT (8x8 tiles of 64) in slot 1, then saturation, contrast and brightness
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float blue = c.b * 63.0;
    vec2 q1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));
    vec2 q2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));
    vec2 t = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;
    vec3 l1 = texture2D(u_Texture1, q1 * 0.125 + t).rgb;
    vec3 l2 = texture2D(u_Texture1, q2 * 0.125 + t).rgb;
    vec3 l = mix(l1, l2, fract(blue));
    gl_FragColor = vec4(adjust(l, u_Saturation, u_Contrast, u_Brightness), c.a);
}
