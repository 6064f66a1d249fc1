precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform vec2 uChannelResolution;
uniform vec2 uAnchor;
uniform int uShapeType;
uniform float uPointSizeFactor;
uniform float alpha;
// the points over the background
void main() {
    vec4 bg = texture2D(inputImageTexture, vTexCoord);
    vec4 fg = texture2D(inputImageTexture2, vTexCoord);
    gl_FragColor = vec4(mix(bg.rgb, fg.rgb, fg.a * alpha), 1.0);
}
