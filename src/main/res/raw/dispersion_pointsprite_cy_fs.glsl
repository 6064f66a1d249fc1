precision mediump float;
varying vec2 vTexCoord;
varying float vFade;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform int uShapeType;
// a point takes the picture's colour where the mask is set
void main() {
    float m = texture2D(inputImageTexture2, vTexCoord).r;
    if (m < 0.5) discard;
    vec4 c = texture2D(inputImageTexture, vTexCoord);
    gl_FragColor = vec4(c.rgb, c.a * vFade);
}
