package saber;

import com.garviria.filterset.saber.data.MeshData;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the native "saber" library's mesher (SaberCalculator's nativeGenSaberMeshData).
 * Each path (x,y pairs in pixels) is cut to the part between startOffset and endOffset of its
 * length and widened into a triangle strip of halfWidth on either side. A vertex's texture
 * coordinate is (fraction of the length, 0 or 1 across), so the line shader finds the centre at 0.5.
 * All paths go into one mesh.
 */
public final class SaberMesher {

    private SaberMesher() {
    }

    public static MeshData genMeshData(List<float[]> paths, float halfWidth, float startOffset,
                                       float endOffset, boolean closed) {
        List<Float> vertices = new ArrayList<>();
        List<Float> texs = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        for (float[] path : paths) {
            float[] line = cut(closed ? close(path) : path, startOffset, endOffset);
            int count = line.length / 2;
            if (count < 2) {
                continue;
            }
            float[] lengths = lengths(line);
            float total = lengths[count - 1];
            int first = vertices.size() / 2;
            for (int i = 0; i < count; i++) {
                // The normal at a point is the average of its two segments' normals.
                int a = Math.max(i - 1, 0), b = Math.min(i + 1, count - 1);
                float dx = line[b * 2] - line[a * 2], dy = line[b * 2 + 1] - line[a * 2 + 1];
                float len = (float) Math.hypot(dx, dy);
                float nx = len == 0 ? 0 : -dy / len, ny = len == 0 ? 0 : dx / len;
                float u = total == 0 ? 0 : lengths[i] / total;
                vertices.add(line[i * 2] + nx * halfWidth);
                vertices.add(line[i * 2 + 1] + ny * halfWidth);
                texs.add(u);
                texs.add(0f);
                vertices.add(line[i * 2] - nx * halfWidth);
                vertices.add(line[i * 2 + 1] - ny * halfWidth);
                texs.add(u);
                texs.add(1f);
                if (i > 0) {
                    int v = first + i * 2;
                    indices.add(v - 2);
                    indices.add(v - 1);
                    indices.add(v);
                    indices.add(v - 1);
                    indices.add(v + 1);
                    indices.add(v);
                }
            }
        }
        if (indices.isEmpty()) {
            return new MeshData(null, null, null);
        }
        return new MeshData(toArray(vertices), toArray(texs), toIntArray(indices));
    }

    private static float[] close(float[] path) {
        float[] closed = new float[path.length + 2];
        System.arraycopy(path, 0, closed, 0, path.length);
        closed[path.length] = path[0];
        closed[path.length + 1] = path[1];
        return closed;
    }

    /** Distance along the path at each point. */
    private static float[] lengths(float[] line) {
        float[] lengths = new float[line.length / 2];
        for (int i = 1; i < lengths.length; i++) {
            lengths[i] = lengths[i - 1] + (float) Math.hypot(line[i * 2] - line[i * 2 - 2],
                    line[i * 2 + 1] - line[i * 2 - 1]);
        }
        return lengths;
    }

    /** The part of the path between the two fractions of its length, ends interpolated. */
    private static float[] cut(float[] path, float startOffset, float endOffset) {
        int count = path.length / 2;
        if (count < 2) {
            return path;
        }
        float[] lengths = lengths(path);
        float total = lengths[count - 1];
        float start = Math.max(0, Math.min(startOffset, 1)) * total;
        float end = Math.max(0, Math.min(endOffset, 1)) * total;
        List<Float> out = new ArrayList<>();
        if (end <= start) {
            return new float[0];
        }
        for (int i = 1; i < count; i++) {
            float l0 = lengths[i - 1], l1 = lengths[i];
            if (l1 < start || l0 > end || l1 == l0) {
                continue;
            }
            if (out.isEmpty()) {
                addAt(out, path, i, (Math.max(start, l0) - l0) / (l1 - l0));
            }
            addAt(out, path, i, (Math.min(end, l1) - l0) / (l1 - l0));
        }
        return toArray(out);
    }

    private static void addAt(List<Float> out, float[] path, int i, float t) {
        out.add(path[i * 2 - 2] + (path[i * 2] - path[i * 2 - 2]) * t);
        out.add(path[i * 2 - 1] + (path[i * 2 + 1] - path[i * 2 - 1]) * t);
    }

    private static float[] toArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    private static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
