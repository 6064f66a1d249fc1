precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform vec2 uChannelResolution;
// where the mask is set, the average of the unmasked neighbours stands in for the subject
void main() {
    vec4 c = texture2D(inputImageTexture, vTexCoord);
    float m = texture2D(inputImageTexture2, vTexCoord).r;
    vec2 px = 8.0 / max(uChannelResolution, vec2(1.0));
    vec4 sum = texture2D(inputImageTexture, vTexCoord + vec2(px.x, 0.0))
             + texture2D(inputImageTexture, vTexCoord - vec2(px.x, 0.0))
             + texture2D(inputImageTexture, vTexCoord + vec2(0.0, px.y))
             + texture2D(inputImageTexture, vTexCoord - vec2(0.0, px.y));
    gl_FragColor = mix(c, sum * 0.25, m);
}
