/*
 * Writes the JSON string to HomeToonManager's record file through AtomicFile, creating the
 * manager's shared dataFile if loadSavedIds did not.
 */
package app.home.toon;

import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;

public class JsonFileWriter implements Runnable {
	public final HomeToonManager manager;
	public final String json;

	public JsonFileWriter(HomeToonManager manager, String json) {
		this.manager = manager;
		this.json = json;
	}

	@Override
	public void run() {
		FileOutputStream stream = null;

		try {
			if (this.manager.dataFile == null) {
				File file = new File(this.manager.getDataFilePath());
				this.manager.dataFile = new AtomicFile(file);
			}

			// startWrite writes beside the base file and finishWrite commits it; on failure,
			// failWrite discards the partial write and the previous contents remain.
			stream = this.manager.dataFile.startWrite();
			stream.write(this.json.getBytes());
			this.manager.dataFile.finishWrite(stream);
		} catch (Exception e) {
			AtomicFile file = this.manager.dataFile;
			if (file != null) {
				file.failWrite(stream);
			}

			e.printStackTrace();
		}

	}
}
