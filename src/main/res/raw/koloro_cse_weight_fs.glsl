precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
// weight map: red weighs the shadows, green the highlights, by luminance
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    float shadowW = 1.0 - smoothstep(0.0, 0.5, l);
    float highlightW = smoothstep(0.5, 1.0, l);
    gl_FragColor = vec4(shadowW, highlightW, 0.0, 1.0);
}
