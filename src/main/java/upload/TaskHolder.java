package upload;

/*
 * Hands the edit-head upload task from the upload screen on to the editor.
 */
public class TaskHolder {
    public static final TaskHolder instance = new TaskHolder();
    public EditHeadUploadTask task;
}
