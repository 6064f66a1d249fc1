// Distance from each pixel to the polyline pointX/pointY (pixels), from point uStartIndex at
// fraction uStartOff of its segment to point uEndIndex at uEndOff, over the short side, in red.
// (SaberDisToLineShader puts the precision, uTexCoord and the point arrays before this.)
uniform int lineCount;
uniform vec2 uResolution;
uniform int uStartIndex;
uniform float uStartOff;
uniform int uEndIndex;
uniform float uEndOff;

float segmentDistance(vec2 p, vec2 a, vec2 b)
{
    vec2 ab = b - a;
    float t = dot(ab, ab) > 0.0 ? clamp(dot(p - a, ab) / dot(ab, ab), 0.0, 1.0) : 0.0;
    return length(p - a - ab * t);
}

void main()
{
    vec2 p = uTexCoord * uResolution;
    float best = 1e6;
    for (int i = 0; i < 1000; i++) {
        if (i + 1 >= lineCount || i > uEndIndex) {
            break;
        }
        if (i < uStartIndex) {
            continue;
        }
        vec2 a = vec2(pointX[i], pointY[i]);
        vec2 b = vec2(pointX[i + 1], pointY[i + 1]);
        vec2 from = i == uStartIndex ? mix(a, b, uStartOff) : a;
        vec2 to = i == uEndIndex ? mix(a, b, uEndOff) : b;
        best = min(best, segmentDistance(p, from, to));
    }
    gl_FragColor = vec4(best / min(uResolution.x, uResolution.y), 0.0, 0.0, 1.0);
}
