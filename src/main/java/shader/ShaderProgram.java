package shader;

/**
 * A linked GL program, known by its id (0 once deleted).
 */
public class ShaderProgram {
    public int programId;
}
