package app.manager;

import android.content.Context;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.PathUtils;

import app.prefs.PrefsManager;
import app.util.JsonUtils;
import app.util.TaskExecutor;

/**
 * The project and history store: writes a project's info json and a history entry's info.json
 * into the project's own folder, and remembers which templates were used.
 */
public class EffectManager {
    public static final EffectManager instance = new EffectManager();

    public final Context context = App.context;

    public static EffectManager getInstance() {
        return instance;
    }

    /** Writes the project to its info path; async queues the write on the executor. */
    public void saveProject(final BaseProject project, boolean async) {
        if (project == null) {
            return;
        }
        write(project, project.getInfoPath(project.id), async);
    }

    public void saveHistory(final HistoryProject historyProject, boolean async) {
        if (historyProject == null) {
            return;
        }
        write(historyProject, HistoryProject.getInfoPath(historyProject.id), async);
    }

    /** The history entry saved in project folder id, or null. */
    public HistoryProject getProject(long id) {
        return readHistory(new File(HistoryProject.getInfoPath(id)));
    }

    private HistoryProject readHistory(File info) {
        return info.isFile() ? JsonUtils.fromJson(ImageMaskUtil.readFileText(info.getPath()), HistoryProject.class) : null;
    }

    /** Every saved history entry, the last edited first. */
    public List<HistoryProject> loadHistory() {
        List<HistoryProject> projects = new ArrayList<>();
        File[] dirs = new File(PathUtils.getRootPath()).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                HistoryProject project = readHistory(new File(dir, "info.json"));
                if (project != null) {
                    projects.add(project);
                }
            }
        }
        projects.sort((a, b) -> Long.compare(b.editTime, a.editTime));
        return projects;
    }

    /** Deletes the entries' project folders: the info files, results and thumbnails. */
    public void deleteHistory(List<HistoryProject> projects) {
        for (HistoryProject project : projects) {
            ImageMaskUtil.deleteRecursively(new File(PathUtils.getRootPath(), String.valueOf(project.id)));
        }
    }

    public void markTemplateUsed(long templateId) {
        PrefsManager.getInstance().store.putBoolean("templateUsed_" + templateId, true);
    }

    private void write(final Object value, final String path, boolean async) {
        if (path == null) {
            return;
        }
        Runnable job = new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(JsonUtils.toJson(value).getBytes(StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
        if (async) {
            TaskExecutor.executor.execute(job);
        } else {
            job.run();
        }
    }
}
