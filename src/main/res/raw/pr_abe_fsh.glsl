precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
uniform float u_Hue;
uniform float u_Value;
// hue turned by u_Hue degrees in YIQ, brightness times u_Value
void main() {
    vec4 c = texture2D(sTexture, vTexCoord);
    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    float i = dot(c.rgb, vec3(0.596, -0.274, -0.322));
    float q = dot(c.rgb, vec3(0.211, -0.523, 0.312));
    float a = radians(u_Hue);
    float i2 = i * cos(a) - q * sin(a);
    float q2 = i * sin(a) + q * cos(a);
    vec3 r = vec3(y + 0.956 * i2 + 0.621 * q2, y - 0.272 * i2 - 0.647 * q2, y - 1.106 * i2 + 1.703 * q2);
    gl_FragColor = vec4(clamp(r * u_Value, 0.0, 1.0), c.a);
}
