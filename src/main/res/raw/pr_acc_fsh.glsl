precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
float lum(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }
uniform float u_TexelWidth;
uniform float u_TexelHeight;
float sobel(vec2 s) {
    float tl = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, -s.y)).rgb);
    float t = lum(texture2D(sTexture, vTexCoord + vec2(0.0, -s.y)).rgb);
    float tr = lum(texture2D(sTexture, vTexCoord + vec2(s.x, -s.y)).rgb);
    float l = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, 0.0)).rgb);
    float r = lum(texture2D(sTexture, vTexCoord + vec2(s.x, 0.0)).rgb);
    float bl = lum(texture2D(sTexture, vTexCoord + vec2(-s.x, s.y)).rgb);
    float b = lum(texture2D(sTexture, vTexCoord + vec2(0.0, s.y)).rgb);
    float br = lum(texture2D(sTexture, vTexCoord + vec2(s.x, s.y)).rgb);
    float gx = tr + 2.0 * r + br - tl - 2.0 * l - bl;
    float gy = bl + 2.0 * b + br - tl - 2.0 * t - tr;
    return length(vec2(gx, gy));
}
// sobel edge strength as grey
void main() {
    float e = sobel(vec2(u_TexelWidth, u_TexelHeight));
    gl_FragColor = vec4(vec3(clamp(e, 0.0, 1.0)), 1.0);
}
