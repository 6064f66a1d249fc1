precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float sharpness;
uniform vec2 texelSize;
// unsharp mask: the picture pushed away from its four neighbours (negative softens)
void main() {
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec3 n = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb
        + texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb
        + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb
        + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;
    gl_FragColor = vec4(clamp(c.rgb + (c.rgb - n * 0.25) * sharpness, 0.0, 1.0), c.a);
}
