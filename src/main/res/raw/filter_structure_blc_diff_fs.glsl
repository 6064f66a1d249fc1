precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 u_Size;
uniform float bstep;
// detail: the picture against the mean of its neighbours bstep pixels away, around mid grey
void main() {
    vec2 s = bstep / u_Size;
    vec4 c = texture2D(inputImageTexture, textureCoordinate);
    vec4 m = (texture2D(inputImageTexture, textureCoordinate + vec2(s.x, 0.0)) + texture2D(inputImageTexture, textureCoordinate - vec2(s.x, 0.0))
        + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, s.y)) + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, s.y))) * 0.25;
    gl_FragColor = vec4(clamp(c.rgb - m.rgb + 0.5, 0.0, 1.0), c.a);
}
