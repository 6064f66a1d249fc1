precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float uSigma;
uniform float ukSigma;
uniform float uThreshold;
uniform vec2 uResolution;
// edge-keeping denoise: neighbours within ukSigma * uSigma pixels, weighted by distance (uSigma)
// and by how close their colour is (uThreshold)
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    float radius = ukSigma * uSigma;
    vec4 sum = vec4(0.0);
    float n = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            vec2 d = vec2(float(i), float(j)) * radius / 4.0;
            vec4 s = texture2D(inputImageTexture, textureCoordinate + d / uResolution);
            vec3 dc = s.rgb - c.rgb;
            float w = exp(-dot(d, d) / (2.0 * uSigma * uSigma + 0.0001)) * exp(-dot(dc, dc) / (2.0 * uThreshold * uThreshold + 0.0001));
            sum += s * w;
            n += w;
        }
    }
    gl_FragColor = sum / n;
}
