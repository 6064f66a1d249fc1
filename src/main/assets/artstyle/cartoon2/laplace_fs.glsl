precision mediump float;
varying vec2 vCoord;
uniform sampler2D inputImageTexture;
uniform vec2 size;
uniform float alpha;
uniform float radius;
// sharpen: the picture minus alpha times its laplacian over radius pixels
void main() {
    vec2 s = radius / size;
    vec4 c = texture2D(inputImageTexture, vCoord);
    vec4 n = texture2D(inputImageTexture, vCoord + vec2(s.x, 0.0)) + texture2D(inputImageTexture, vCoord - vec2(s.x, 0.0))
        + texture2D(inputImageTexture, vCoord + vec2(0.0, s.y)) + texture2D(inputImageTexture, vCoord - vec2(0.0, s.y));
    gl_FragColor = vec4(clamp(c.rgb + alpha * (4.0 * c.rgb - n.rgb), 0.0, 1.0), c.a);
}
